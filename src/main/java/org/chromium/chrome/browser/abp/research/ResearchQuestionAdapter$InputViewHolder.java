package org.chromium.chrome.browser.abp.research;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.galvovo.browser.beta.R;

public final class ResearchQuestionAdapter$InputViewHolder extends ResearchQuestionAdapter$ViewHolder {
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;

    public ResearchQuestionAdapter$InputViewHolder(View itemView) {
        super(itemView);
        inputLayout = itemView.findViewById(R.id.abp_research_input_item_layout);
        inputEditText = itemView.findViewById(R.id.abp_research_input_item_text);
    }
}
