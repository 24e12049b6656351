package org.chromium.chrome.browser.abp.research;

import android.view.View;
import android.widget.CompoundButton;

import org.galvovo.browser.beta.R;

/**
 * Holds a radio button or a checkbox, whichever the row layout has.
 */
public final class ResearchQuestionAdapter$OptionViewHolder extends ResearchQuestionAdapter$ViewHolder {
    public final CompoundButton optionButton;

    public ResearchQuestionAdapter$OptionViewHolder(View itemView) {
        super(itemView);
        optionButton = itemView.findViewById(R.id.abp_research_option_item_button);
    }
}
