/*
 * Holds the new-tab-page card list as LiveData and rebuilds it from seven card rules. refreshCards
 * asks each rule for a card on a background task, keeps the non-null results in a fixed order, and
 * publishes the list in the completion callback. A flag drops refresh calls made while one is
 * running. dismissCard writes per-type dismissal state to preferences, logs an analytics event,
 * and then refreshes. Click listeners and lifecycle observers in this package drive both methods.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import org.chromium.base.BuildInfo;
import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.base.data.CollectionUtils;
import org.chromium.chrome.browser.abp.base.os.BackgroundTask;
import org.chromium.chrome.browser.abp.preferences.AppSharedPreferences$$ExternalSyntheticLambda0;
import org.chromium.chrome.browser.abp.preferences.AppSharedPreferences$$ExternalSyntheticLambda1;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;

public final class NtpCardViewModel extends ViewModel {

    /**
     * Observers get the whole list each time, in the same order as the rule calls in refreshCards.
     */
    public final MutableLiveData<List<NtpCardItem>> mCards = new MutableLiveData<>();

    /**
     * This is set when a refresh starts and cleared only in the completion callback. A call that
     * arrives in between is dropped, not queued.
     */
    public boolean mRefreshInProgress;
    /**
     * The rules are public so listeners can reach their state, as NtpCardClickListener does when
     * it replaces the changelog rule's cached item.
     */
    public final ChangelogCardRule mChangelogCardRule;
    public final CrumbsActivationCardRule mCrumbsActivationCardRule;
    public final DefaultBrowserCardRule mDefaultBrowserCardRule;
    public final DomainsAndFilterHitsCardRule mDomainsAndFilterHitsCardRule;
    public final EmailRelayCardRule mEmailRelayCardRule;
    public final RatingCardRule mRatingCardRule;
    public final ResearchCardRule mResearchCardRule;

    public NtpCardViewModel() {
        mChangelogCardRule = new ChangelogCardRule();
        mCrumbsActivationCardRule = new CrumbsActivationCardRule();
        mDefaultBrowserCardRule = new DefaultBrowserCardRule();
        mDomainsAndFilterHitsCardRule = new DomainsAndFilterHitsCardRule();
        mEmailRelayCardRule = new EmailRelayCardRule();
        mRatingCardRule = new RatingCardRule();
        mResearchCardRule = new ResearchCardRule();
    }

    /**
     * Each branch matches one card subtype. A card of any other type writes nothing, but it still
     * triggers the refresh at the end.
     */
    public void dismissCard(NtpCardItem card) {
        if (card instanceof NtpCardItem.ChangelogCardItem) {
            SharedPreferences.Editor editor = PreferencesManager.preferences().mSharedPrefs.edit();
            // The dismissal is stored as the current app version name, not as a boolean.
            editor.putString("changelog_card_dismissed", BuildInfo.getInstance().versionName);
            editor.apply();
            AnalyticsManager.analytics().logEvent("core_dismiss_changelog_card", null);
        } else if (card instanceof NtpCardItem.CrumbsActivationCardItem) {
            AnalyticsManager.analytics().logEvent("core_dismiss_crumbs_activation_card", null);
        } else if (card instanceof NtpCardItem.DefaultBrowserCardItem) {
            NtpCardItem.DefaultBrowserCardItem defaultBrowserCard =
                    (NtpCardItem.DefaultBrowserCardItem) card;
            SharedPreferences.Editor editor = PreferencesManager.preferences().mSharedPrefs.edit();
            // Stores 5000 when the card was in its second stage and 100 otherwise.
            editor.putInt("abp_default_browser_card_stage",
                    defaultBrowserCard.mSecondStage ? 5000 : 100);
            editor.apply();
            AnalyticsManager.analytics().logEvent("core_dismiss_default_browser_card", null);
        } else if (card instanceof NtpCardItem.DomainsAndFilterHitsCardItem) {
            AnalyticsManager.analytics().logEvent("dismiss_domains_and_filter_hits_card", null);
            PreferencesManager.preferences().editValue(
                    new AppSharedPreferences$$ExternalSyntheticLambda1(1, SystemClock.elapsedRealtime()));
        } else if (card instanceof NtpCardItem.EmailRelayCardCardItem) {
            PreferencesManager.preferences().editValue(
                    new AppSharedPreferences$$ExternalSyntheticLambda0(1, false));
            AnalyticsManager.analytics().logEvent("core_dismiss_email_relay_card", null);
        } else if (card instanceof NtpCardItem.RatingCardItem) {
            PreferencesManager.preferences().editValue(
                    new AppSharedPreferences$$ExternalSyntheticLambda0(4, true));
            AnalyticsManager.analytics().logEvent("core_dismiss_rating_card", null);
        } else if (card instanceof NtpCardItem.ResearchCardItem) {
            NtpCardItem.ResearchCardItem researchCard = (NtpCardItem.ResearchCardItem) card;
            // Dismissing a research card both stamps the wall-clock time and marks its form as
            // completed.
            PreferencesManager.preferences().setResearchCardLastDisplayed(System.currentTimeMillis());
            PreferencesManager.preferences().addResearchCompletedId(researchCard.mResearchForm.mId);
            AnalyticsManager.analytics().logEvent("core_dismiss_research_promo_card", null);
        }
        // The refresh runs for every card type, and only after the branch's writes have been made.
        refreshCards();
    }

    public void refreshCards() {
        if (mRefreshInProgress) return;
        mRefreshInProgress = true;

        // The first lambda runs off the main thread and builds the list. The second lambda
        // receives the list it returns.
        BackgroundTask.execute(() -> {
            List<NtpCardItem> cards = new ArrayList<>();
            // A rule that returns null adds nothing, so an empty list means no rule has a card to
            // show.
            CollectionUtils.addIfNotNull(cards, mChangelogCardRule.obtainCard());
            CollectionUtils.addIfNotNull(cards, mCrumbsActivationCardRule.obtainCard());
            CollectionUtils.addIfNotNull(cards, mDefaultBrowserCardRule.obtainCard());
            CollectionUtils.addIfNotNull(cards, mDomainsAndFilterHitsCardRule.obtainCard());
            CollectionUtils.addIfNotNull(cards, mEmailRelayCardRule.obtainCard());
            CollectionUtils.addIfNotNull(cards, mRatingCardRule.obtainCard());
            CollectionUtils.addIfNotNull(cards, mResearchCardRule.obtainCard());
            return cards;
        }, cards -> {
            mCards.setValue(cards);
            mRefreshInProgress = false;
        });
    }
}
