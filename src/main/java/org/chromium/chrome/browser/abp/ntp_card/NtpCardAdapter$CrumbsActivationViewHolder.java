package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;

import org.galvovo.browser.beta.R;

public final class NtpCardAdapter$CrumbsActivationViewHolder extends NtpCardAdapter$ViewHolder {
    public final View activateButton;

    public NtpCardAdapter$CrumbsActivationViewHolder(final View view) {
        super(view);
        activateButton = view.findViewById(R.id.abp_ntp_card_crumbs_activation_activate_bt);
    }
}
