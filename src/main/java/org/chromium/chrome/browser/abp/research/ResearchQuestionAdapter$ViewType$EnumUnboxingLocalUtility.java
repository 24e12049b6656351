package org.chromium.chrome.browser.abp.research;

public abstract class ResearchQuestionAdapter$ViewType$EnumUnboxingLocalUtility {
    // Maps a view type to its layout resource id.
    public static int getLayoutRes(int i) {
        // Accepts only the converted constants 1 to 6; any other value throws NullPointerException
        // via throw null.
        if (i == 1) {
            return 2131624010;
        } else if (i == 2) {
            return 2131624007;
        } else if (i == 3) {
            return 2131624008;
        } else if (i == 4) {
            return 2131624004;
        } else if (i == 5) {
            return 2131624005;
        } else if (i == 6) {
            return 2131624009;
        } else {
            throw null;
        }
    }
}
