/*
 * Handles three kinds of card taps, picked by an integer code: dismissing a card, toggling the
 * changelog card between expanded and collapsed, and opening a research form. Dismiss and toggle
 * go through the view model, which then refreshes the card list. The research branch either opens
 * the A/B test's external URL in a custom tab or starts the in-app research sheet.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.chromium.base.ContextUtils;
import org.chromium.chrome.browser.abp.ab_test.AbTestManager;
import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.base_ui.app.BaseSheetActivity;
import org.chromium.chrome.browser.abp.changelog.ChangelogItem;
import org.chromium.chrome.browser.abp.changelog.ChangelogItem$State;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;
import org.chromium.chrome.browser.abp.research.ResearchFormActivity;
import org.chromium.chrome.browser.customtabs.CustomTabActivity;

/**
 * One listener for three card actions. mAction picks the action and fixes what mFirst and mSecond
 * must hold, or onClick throws ClassCastException.
 */
public final class NtpCardClickListener implements View.OnClickListener {

    /**
     * Callers such as NtpCardAdapterBindings pass these plain ints, and each of the values 0 to 2
     * selects one case.
     */
    static final int DISMISS_CLICK = 2;
    static final int EXPAND_COLLAPSE_CLICK = 0;
    static final int WEB_PAGE_CLICK = 1;

    private final int mAction;
    private final Object mFirst;
    private final Object mSecond;

    /**
     * The roles of the two arguments change with the action. The first is the view model for
     * dismiss and toggle, but the research card item for WEB_PAGE_CLICK.
     */
    public NtpCardClickListener(Object first, int action, Object second) {
        mAction = action;
        mFirst = first;
        mSecond = second;
    }

    @Override
    public void onClick(View v) {
        // An mAction matching no case does nothing.
        switch (mAction) {
            case DISMISS_CLICK:
                ((NtpCardViewModel) mFirst).dismissCard((NtpCardItem) mSecond);
                break;

            case EXPAND_COLLAPSE_CLICK:
                NtpCardViewModel viewModel = (NtpCardViewModel) mFirst;
                NtpCardItem.ChangelogCardItem cardItem = (NtpCardItem.ChangelogCardItem) mSecond;
                ChangelogItem changelogItem = cardItem.mChangelogItem;
                ChangelogItem$State currentState = changelogItem.mState;
                // Toggle between expanded and collapsed; anything else cannot be expanded.
                ChangelogItem$State newState;
                if (currentState == ChangelogItem$State.EXPANDED) {
                    newState = ChangelogItem$State.NOT_EXPANDED;
                } else if (currentState == ChangelogItem$State.NOT_EXPANDED) {
                    newState = ChangelogItem$State.EXPANDED;
                } else {
                    newState = ChangelogItem$State.NOT_EXPANDABLE;
                }
                // The new state is stored by putting a new cached card item on the view model's
                // changelog rule, built from the same changelog with newState, and refreshCards
                // then rebuilds the list from the rules. Example: an EXPANDED card is replaced by
                // a new item in NOT_EXPANDED.
                viewModel.mChangelogCardRule.mCachedChangelogCardItem =
                        new NtpCardItem.ChangelogCardItem(
                                new ChangelogItem(changelogItem.mChangelog, newState));
                viewModel.refreshCards();
                AnalyticsManager.analytics().logEvent("core_tap_changelog_card", null);
                break;

            case WEB_PAGE_CLICK:
                NtpCardItem.ResearchCardItem item = (NtpCardItem.ResearchCardItem) mFirst;
                AppCompatActivity activity = (AppCompatActivity) mSecond;
                String externalWebPageUrl =
                        AbTestManager.abTest().getResearchFormAbTest().mExternalUrl;
                // A non-null external URL picks the path. Only that path marks the form as
                // completed, and only the in-app path logs the tap event.
                if (externalWebPageUrl != null) {
                    CustomTabActivity.showInfoPage(
                            ContextUtils.getApplicationContext(), externalWebPageUrl);
                    // This records the form's id as completed, as dismissing a research card in
                    // NtpCardViewModel also does.
                    PreferencesManager.preferences().addResearchCompletedId(item.mResearchForm.mId);
                } else {
                    BaseSheetActivity.start(activity, ResearchFormActivity.class);
                    AnalyticsManager.analytics().logEvent("core_tap_research_promo_card", null);
                }
                break;
        }
    }
}
