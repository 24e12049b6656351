package org.chromium.chrome.browser.abp.research;

import android.view.View;
import android.widget.TextView;

import org.galvovo.browser.beta.R;

public final class ResearchQuestionAdapter$TitleViewHolder extends ResearchQuestionAdapter$ViewHolder {
    public final TextView titleTextView;

    public ResearchQuestionAdapter$TitleViewHolder(View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.abp_research_title_item_text);
    }
}
