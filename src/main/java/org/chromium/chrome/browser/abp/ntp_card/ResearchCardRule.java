/*
 * Decides whether the new-tab page shows a research card and builds it. Unless refreshForm is set,
 * a call must pass an A/B test flag, a gap of over 30 minutes since the stored last-displayed time
 * and an English default locale, and the loaded form must not be among the answered IDs. The built
 * card item is cached in a field and returned again on later calls, and the show event is logged
 * only when that item is first built.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.chromium.chrome.browser.abp.ab_test.AbTestManager;
import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;
import org.chromium.chrome.browser.abp.research.ResearchForm;
import org.chromium.chrome.browser.abp.research.ResearchManager$LazyHolder;

public final class ResearchCardRule extends NtpCardRule {
    /**
     * 30 minutes expressed in milliseconds, so it can be compared directly with differences of
     * currentTimeMillis values.
     */
    public static final long DISPLAY_MIN_INTERVAL = TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES);

    /**
     * Once set, this item and its form are reused, so the form is loaded at most once per rule
     * instance.
     */
    public NtpCardItem.ResearchCardItem mCachedResearchCardItem;

    @Nullable
    @Override
    public NtpCardItem obtainCard(boolean refreshForm) {
        if (!refreshForm) {
            if (!AbTestManager.abTest().getResearchFormAbTest().mEnabled) {
                return null;
            }

            long lastDisplayedWallClock = PreferencesManager.preferences().mSharedPrefs.getLong(
                    "abp_research_card_last_displayed", 0);
            // A missing timestamp reads as 0. Storing the current time makes the first check wait
            // the full interval: a first call at T stores T, and the card stays hidden until
            // strictly after T plus 30 minutes.
            if (lastDisplayedWallClock == 0) {
                lastDisplayedWallClock = System.currentTimeMillis();

                PreferencesManager.preferences().setResearchCardLastDisplayed(lastDisplayedWallClock);
            }
            // Both values come from the wall clock, which goes on across reboots.
            boolean isReadyToDisplay =
                    System.currentTimeMillis() - lastDisplayedWallClock > DISPLAY_MIN_INTERVAL;

            // The research card is only offered for English locales.
            if (!isReadyToDisplay
                    || !Locale.US.getLanguage().equals(Locale.getDefault().getLanguage())) {
                return null;
            }
        }

        Set<String> answeredResearchFormIds = PreferencesManager.preferences().mSharedPrefs.getStringSet(
                "abp_research_answered_ids", Collections.emptySet());
        // Uses the cached item's form when there is one, so the answered check below runs on the
        // same form that is being shown.
        ResearchForm researchForm =
                (mCachedResearchCardItem != null ? mCachedResearchCardItem.mResearchForm
                                                 : ResearchManager$LazyHolder.sInstance.loadResearchForm());
        boolean isResearchFormAnswered = answeredResearchFormIds.contains(researchForm.mId);
        // With refreshForm set, an answered form is still returned rather than hidden.
        if (!refreshForm && isResearchFormAnswered) {
            return null;
        }

        // The analytics event fires only here, so it is logged once per rule instance however
        // often the card is requested.
        if (mCachedResearchCardItem == null) {
            mCachedResearchCardItem = new NtpCardItem.ResearchCardItem(researchForm);

            AnalyticsManager.analytics().logEvent("core_show_research_promo_card", null);
        }
        return mCachedResearchCardItem;
    }
}
