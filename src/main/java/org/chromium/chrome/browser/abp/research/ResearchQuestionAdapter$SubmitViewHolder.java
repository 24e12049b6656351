package org.chromium.chrome.browser.abp.research;

import android.view.View;
import android.widget.Button;

import org.galvovo.browser.beta.R;

public final class ResearchQuestionAdapter$SubmitViewHolder extends ResearchQuestionAdapter$ViewHolder {
    public final Button submitButton;

    public ResearchQuestionAdapter$SubmitViewHolder(View itemView) {
        super(itemView);
        submitButton = itemView.findViewById(R.id.abp_research_submit_item_button);
    }
}
