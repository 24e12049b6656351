package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;
import android.widget.RatingBar;

import org.galvovo.browser.beta.R;

public final class NtpCardAdapter$RatingViewHolder extends NtpCardAdapter$ViewHolder {
    public final RatingBar ratingBar;

    public NtpCardAdapter$RatingViewHolder(final View view) {
        super(view);
        ratingBar = view.findViewById(R.id.abp_ntp_card_rating_bar);
    }
}
