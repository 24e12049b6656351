/*
 * Runs one of four new-tab-page card actions on click, chosen by the integer code fixed at
 * construction. Codes 0 and 2 show an activation dialog fragment on the activity's support
 * fragment manager, and code 1 opens an FAQ page in a custom tab. Every other code records
 * reporting consent in the profile's user prefs and refreshes the cards through the view model.
 * Each branch logs its own analytics event.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import org.chromium.base.ContextUtils;
import org.chromium.chrome.R;
import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.customtabs.CustomTabActivity;
import org.chromium.chrome.browser.profiles.Profile;
import org.chromium.components.user_prefs.UserPrefs;

/**
 * mAction picks both the action and the type of mTarget. Codes 0 to 2 expect the activity, and
 * any other code expects the view model.
 */
public final class NtpCardActionListener implements View.OnClickListener {

    /**
     * The constructor does not check these codes, so any value outside 0 to 2 falls to the consent
     * branch in onClick.
     */
    static final int SHOW_EMAIL_RELAY_ACTIVATION_DIALOG = 0;
    static final int SHOW_MORE_DOMAINS_AND_FILTER_HITS = 1;
    static final int SHOW_CRUMBS_ACTIVATION_DIALOG = 2;

    private final int mAction;
    /**
     * This is held as Object so one field can carry either the activity or the view model. A wrong
     * pairing throws ClassCastException when the card is clicked, not at construction.
     */
    private final Object mTarget;

    public NtpCardActionListener(int action, Object target) {
        mAction = action;
        mTarget = target;
    }

    @Override
    public void onClick(View v) {
        switch (mAction) {
            case SHOW_EMAIL_RELAY_ACTIVATION_DIALOG:
                FragmentManager fragmentManager = ((AppCompatActivity) mTarget).getSupportFragmentManager();
                EmailRelayActivationDialogFragment dialogFragment =
                        new EmailRelayActivationDialogFragment();
                dialogFragment.show(fragmentManager, "EmailRelayActivationDialogFragment");
                AnalyticsManager.analytics().logEvent("core_tap_email_relay_card", null);
                break;

            case SHOW_MORE_DOMAINS_AND_FILTER_HITS: {
                AppCompatActivity activity = (AppCompatActivity) mTarget;
                AnalyticsManager.analytics().logEvent("more_domains_and_filter_hits_card", null);
                // The activity only supplies the string resource here; the page itself opens with
                // the application context.
                String faqUrl = activity.getResources().getString(R.string.domainsFilterHitsFaqUrl);
                CustomTabActivity.showInfoPage(ContextUtils.getApplicationContext(), faqUrl);
                break;
            }

            case SHOW_CRUMBS_ACTIVATION_DIALOG:
                FragmentManager manager = ((AppCompatActivity) mTarget).getSupportFragmentManager();
                CrumbsActivationDialogFragment crumbsActivationDialogFragment =
                        new CrumbsActivationDialogFragment();
                crumbsActivationDialogFragment.show(manager, "CrumbsActivationDialogFragment");
                AnalyticsManager.analytics().logEvent("core_tap_crumbs_activation_card", null);
                break;

            default:
                // Accepts consent for domains and filter hits reporting.
                NtpCardViewModel viewModel = (NtpCardViewModel) mTarget;
                AnalyticsManager.analytics().logEvent("tap_domains_and_filter_hits_card", null);
                // The consent flag goes to the last used regular profile's prefs, not to anything
                // reached through mTarget.
                UserPrefs.get(Profile.getLastUsedRegularProfile())
                        .setBoolean("abb_reporting.filter_hit.collection_consent_given", true);
                // A refresh lets the card rules rebuild the list now that consent is stored. If a
                // refresh is already running, refreshCards drops this call.
                viewModel.refreshCards();
                break;
        }
    }
}
