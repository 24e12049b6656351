/*
 * Wires a card's close button to an NtpCardClickListener in dismiss mode. It passes the view model
 * first and the card second, which is what that listener's DISMISS_CLICK case casts them to.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;

public abstract class NtpCardAdapterBindings {

    public static void bindCard(
            NtpCardAdapter$ViewHolder viewHolder, NtpCardItem card, NtpCardViewModel viewModel) {
        View.OnClickListener dismissClickListener =
                new NtpCardClickListener(viewModel, NtpCardClickListener.DISMISS_CLICK, card);
        viewHolder.closeButton.setOnClickListener(dismissClickListener);
    }
}
