package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.galvovo.browser.beta.R;

public final class NtpCardAdapter$ResearchViewHolder extends NtpCardAdapter$ViewHolder {
    public final TextView titleText;
    public final TextView durationText;
    public final TextView descriptionText;
    public final Button startButton;

    public NtpCardAdapter$ResearchViewHolder(final View view) {
        super(view);
        titleText = view.findViewById(R.id.abp_ntp_card_research_title_tv);
        durationText = view.findViewById(R.id.abp_ntp_card_research_duration_tv);
        descriptionText = view.findViewById(R.id.abp_ntp_card_research_description_tv);
        startButton = view.findViewById(R.id.abp_ntp_card_research_start_bt);
    }
}
