package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;

import org.galvovo.browser.beta.R;

public final class NtpCardAdapter$EmailRelayCardViewHolder extends NtpCardAdapter$ViewHolder {
    public final View moreButton;

    public NtpCardAdapter$EmailRelayCardViewHolder(final View view) {
        super(view);
        moreButton = view.findViewById(R.id.abp_ntp_card_email_relay_more_bt);
    }
}
