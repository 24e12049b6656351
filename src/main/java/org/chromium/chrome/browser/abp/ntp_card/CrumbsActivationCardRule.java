/*
 * Offers a card asking the user to turn on Crumbs privacy protection, but only once Crumbs is
 * initialized. Unless forced, the card is withheld after the terms and conditions are accepted.
 * The item is created once and reused.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import androidx.annotation.Nullable;

import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.crumbs.CrumbsChromium;
import org.gardavia.ui.CrumbsUI;
import org.gardavia.ui.utils.TermsAndConditionsState;

/**
 * Adds card to NTP which asks to activate Crumbs privacy protection.
 */
public final class CrumbsActivationCardRule extends NtpCardRule {
    /**
     * Analytics constants.
     */
    private static final String EVENT_SHOW_CRUMBS_ACTIVATION_CARD = "core_show_crumbs_activation_card";

    /**
     * Cached NTP card item.
     */
    public NtpCardItem.CrumbsActivationCardItem mCachedCrumbsActivationCardItem;

    @Override
    @Nullable
    public NtpCardItem obtainCard(boolean force) {
        if (!CrumbsChromium.isInitialized()) {
            return null;
        }

        // Force bypasses the acceptance check, though not the initialization check.
        if (!force && CrumbsUI.get().preferences.getTermsAndConditionsState()
                == TermsAndConditionsState.ACCEPTED) {
            return null;
        }

        // The show event is logged once per rule instance, when the item is first built.
        if (mCachedCrumbsActivationCardItem == null)
        {
            mCachedCrumbsActivationCardItem = new NtpCardItem.CrumbsActivationCardItem();

            AnalyticsManager.analytics().logEvent(EVENT_SHOW_CRUMBS_ACTIVATION_CARD, null);
        }

        return mCachedCrumbsActivationCardItem;
    }
}
