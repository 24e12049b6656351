/*
 * Decides whether the new-tab-page rating card shows. Unless forced, the card stays hidden once it
 * has been dismissed, and also until the app has been used 30 minutes since the last ask-later
 * mark. The single item is cached, so the show event is logged only once per rule instance.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import java.util.concurrent.TimeUnit;

import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.preferences.AppSharedPreferences;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;

public final class RatingCardRule extends NtpCardRule{
    /**
     * 30 minutes is 1,800,000 ms.
     */
    public static final long RATING_CARD_MIN_USAGE_TIME =
            TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES);

    @Override
    public final NtpCardItem obtainCard(boolean forceShow) {
        if (!forceShow) {
            AppSharedPreferences prefs = PreferencesManager.preferences();
            if (prefs.mSharedPrefs.getBoolean("abp_rating_card_dismissed", false)) {
                return null;
            }
            // Both values default to 0 when missing, so with no ask-later mark only the total
            // usage counts. Example: 2,000,000 ms of use minus a mark at 500,000 gives 1,500,000,
            // which is under the limit, so no card is shown.
            long usageSinceAskLater = prefs.mSharedPrefs.getLong("abp_app_usage_time_in_ms", 0L)
                    - prefs.mSharedPrefs.getLong("abp_rating_card_ask_later_usage_time", 0L);
            if (usageSinceAskLater < RATING_CARD_MIN_USAGE_TIME) {
                return null;
            }
        }
        if (mCachedRatingCardItem == null) {
            AnalyticsManager.analytics().logEvent("core_show_rating_card", null);
            mCachedRatingCardItem = new NtpCardItem.RatingCardItem();
        }
        return mCachedRatingCardItem;
    }

    public NtpCardItem.RatingCardItem mCachedRatingCardItem;
}
