/*
 * Turns a view-type constant into the layout inflated for it, covering title, text input, radio
 * option, checkbox option, divider and submit rows.
 */
package org.chromium.chrome.browser.abp.research;

import org.galvovo.browser.beta.R;

public abstract class ResearchQuestionAdapter$ViewType$EnumUnboxingLocalUtility {
    // Maps a view type to its layout resource id.
    public static int getLayoutRes(int i) {
        if (i == 1) {
            return R.layout.abp_research_title_item;
        } else if (i == 2) {
            return R.layout.abp_research_input_item;
        } else if (i == 3) {
            return R.layout.abp_research_radio_option_item;
        } else if (i == 4) {
            return R.layout.abp_research_checkbox_option_item;
        } else if (i == 5) {
            return R.layout.abp_research_divider_item;
        } else if (i == 6) {
            return R.layout.abp_research_submit_item;
        } else {
            // Values outside 1 to 6 throw a NullPointerException.
            throw null;
        }
    }
}
