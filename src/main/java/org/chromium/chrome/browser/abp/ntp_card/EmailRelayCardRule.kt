/*
 * Decides whether the new-tab page gets the email relay card, using two stored timestamps to pace
 * it. The card qualifies only when the library is initialized, interests and privacy are enabled
 * and email relay is not. The first qualifying check only records a start time. The card then
 * first appears once 30 or more days have passed, and again each time 60 or more days have passed
 * since the last display. Each paced display stores the display time and logs an analytics event.
 */
package org.chromium.chrome.browser.abp.ntp_card

import android.content.SharedPreferences
import java.util.concurrent.TimeUnit

import org.chromium.chrome.browser.abp.analytics.AnalyticsManager
import org.chromium.chrome.browser.abp.preferences.PreferencesManager
import org.chromium.chrome.browser.crumbs.CrumbsChromium
import org.gardavia.CrumbsAndroid

class EmailRelayCardRule : NtpCardRule() {
    override fun obtainCard(forceAddCard: Boolean): NtpCardItem? {
        var shouldAddCard = false
        if (CrumbsChromium.isInitialized) {
            // A forced card needs only initialization. It records no date and logs no event unless
            // one of the paced branches below also fires.
            shouldAddCard = forceAddCard
            // Show card if interests and privacy are enabled and user did not enable E-mail Relay functionality
            if (CrumbsAndroid.get().interests.settings.copy().enabled && CrumbsAndroid.get().privacy.settings.enabled && !CrumbsAndroid.get().emailRelay.settings.enabled) {
                // Day counts below are truncated to whole days, so 29.9 days converts to 29 and
                // fails the 30-day test.
                val currentTime = System.currentTimeMillis()
                val prefs = PreferencesManager.preferences()
                // A stored value of 0 for either key means that date was never recorded.
                val firstCheckDate = prefs.mSharedPrefs.getLong("abp_crumbs_email_relay_first_check_date", 0)
                val lastDisplayDate = prefs.mSharedPrefs.getLong("abp_crumbs_email_relay_last_display_date", 0)

                // First check for card, put current time to shared prefs
                if (firstCheckDate == 0L) {
                    prefs.editValue { edit ->
                        (edit as SharedPreferences.Editor).putLong("abp_crumbs_email_relay_first_check_date", currentTime)
                    }

                    // Card was never shown to user and 30 or more days passed after first check
                } else if (lastDisplayDate == 0L && TimeUnit.DAYS.convert(
                        currentTime - firstCheckDate,
                        TimeUnit.MILLISECONDS
                    )
                        .toInt() >= 30
                ) {
                    prefs.editValue { edit ->
                        (edit as SharedPreferences.Editor).putLong("abp_crumbs_email_relay_last_display_date", currentTime)
                    }
                    AnalyticsManager.analytics().logEvent("core_show_email_relay_card", null)
                    shouldAddCard = true

                    // 60 or more days passed after last display of card
                } else if (lastDisplayDate != 0L && TimeUnit.DAYS.convert(currentTime - lastDisplayDate, TimeUnit.MILLISECONDS)
                        .toInt() >= 60
                ) {
                    prefs.editValue { edit ->
                        (edit as SharedPreferences.Editor).putLong("abp_crumbs_email_relay_last_display_date", currentTime)
                    }
                    AnalyticsManager.analytics().logEvent("core_show_email_relay_card", null)
                    shouldAddCard = true
                }
            }
        }
        // Returns null whenever nothing set the flag, including the first check, which only
        // records the start date.
        return if (shouldAddCard) NtpCardItem.EmailRelayCardCardItem() else null
    }
}
