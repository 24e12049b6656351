package org.chromium.chrome.browser.abp.base_ui.widget;

import android.view.View;

public abstract class ViewUtils {
    public static void hideAllViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
