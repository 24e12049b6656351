/*
 * Handles a tap on the default browser card: it dismisses the card through the shared view model,
 * asks the user to make this app the default browser, and logs two analytics events. On Android 10
 * (API 29) and later it uses the request from IntentUtils. On older versions it opens a bottom
 * sheet activity instead.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.base.content.IntentUtils;
import org.chromium.chrome.browser.abp.base_ui.app.BaseSheetActivity;
import org.chromium.chrome.browser.abp.preferences_ui.DefaultBrowserBottomSheetActivity;

public final class DefaultBrowserCardClickListener implements View.OnClickListener {

    private final NtpCardViewModel mViewModel;
    private final NtpCardItem.DefaultBrowserCardItem mItem;
    private final AppCompatActivity mActivity;

    public DefaultBrowserCardClickListener(
            NtpCardViewModel viewModel,
            NtpCardItem.DefaultBrowserCardItem item,
            AppCompatActivity activity) {
        mViewModel = viewModel;
        mItem = item;
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first stores the card's stage in preferences and starts a refresh, so the
        // card leaves the list whatever the user picks in the prompt.
        mViewModel.dismissCard(mItem);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            IntentUtils.requestDefaultBrowser(mActivity);
        } else {
            BaseSheetActivity.start(mActivity, DefaultBrowserBottomSheetActivity.class);
        }
        // Both events are logged on every tap, on either API branch.
        AnalyticsManager.analytics().logEvent("default_browser_bottom_sheet_expanded", null);
        AnalyticsManager.analytics().logEvent("core_tap_default_browser_card", null);
    }
}
