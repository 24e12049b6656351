package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.galvovo.browser.beta.R;

/**
 * Every card layout has the close button that dismisses the card.
 */
public class NtpCardAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public final View closeButton;

    public NtpCardAdapter$ViewHolder(final View view) {
        super(view);
        closeButton = view.findViewById(R.id.abp_ntp_card_close_bt);
    }
}
