/*
 * Asks the user for consent to send an anonymous domain list. The card is offered only while that
 * collection is disabled and enough time has passed since it was last displayed. The item is
 * created and logged once per rule instance.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;

/**
 * Shows user notification to ask consent for sending anonymous domain list to us.
 */
public final class DomainsAndFilterHitsCardRule extends NtpCardRule {

    private static final String EVENT_SHOW_DOMAIN_COLLECTING_AGREEMENT =
            "show_domains_and_filter_hits_card";

    public static final long DISPLAY_MIN_INTERVAL =
            TimeUnit.MILLISECONDS.convert(5, TimeUnit.DAYS);

    public static final long DISPLAY_MIN_INTERVAL_DEBUG =
            TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES);

    /**
     * Cached instance of the card.
     */
    @Nullable
    public NtpCardItem.DomainsAndFilterHitsCardItem mCachedDomainsFilterHitsCardItem;

    /**
     * The parameter picks the interval, 5 minutes (300,000 ms) when true and 5 days (432,000,000
     * ms) otherwise.
     */
    @Override
    @Nullable
    public NtpCardItem obtainCard(boolean debug) {
        boolean consentNotGiven = !PreferencesManager.preferences()
                .isDomainsAndFilterHitsCollectionEnabled();
        // Uses elapsedRealtime, which counts from boot; a missing timestamp defaults to 0, so the
        // wait is measured from boot, and a stored value from before a reboot can make the
        // difference negative.
        boolean displayIntervalElapsed = consentNotGiven
                && (SystemClock.elapsedRealtime()
                        - PreferencesManager.preferences().mSharedPrefs
                                .getLong("abp_domain_list_card_last_displayed", 0L))
                        > (debug ? DISPLAY_MIN_INTERVAL_DEBUG : DISPLAY_MIN_INTERVAL);
        if (!(consentNotGiven && displayIntervalElapsed)) {
            return null;
        }

        // The cached item is returned again on later calls that pass the checks, without another
        // analytics event.
        if (mCachedDomainsFilterHitsCardItem == null) {
            mCachedDomainsFilterHitsCardItem = new NtpCardItem.DomainsAndFilterHitsCardItem();
            AnalyticsManager.analytics()
                    .logEvent(EVENT_SHOW_DOMAIN_COLLECTING_AGREEMENT, null);
        }
        return mCachedDomainsFilterHitsCardItem;
    }
}
