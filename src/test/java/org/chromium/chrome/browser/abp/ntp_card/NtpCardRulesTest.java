package org.chromium.chrome.browser.abp.ntp_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;

import org.chromium.base.BuildInfo;
import org.chromium.chrome.browser.abp.base.content.IntentUtils;
import org.chromium.chrome.browser.abp.base.content.ResourcesUtils;
import org.chromium.chrome.browser.abp.changelog.Changelog;
import org.chromium.chrome.browser.abp.changelog.ChangelogItem$State;
import org.chromium.chrome.browser.abp.changelog.ChangelogManager$LazyHolder;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;
import org.chromium.chrome.browser.adblock.crumbs.CrumbsHooksImpl;
import org.chromium.chrome.browser.profiles.Profile;
import org.chromium.components.user_prefs.UserPrefs;
import org.chromium.chrome.browser.ntp.NewTabPageActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NtpCardRulesTest extends NtpCardHostTestBase {
    @Test
    public void listShowsCardsAndCloseDismissesThem() throws Exception {
        HashMap changelogs = putChangelog(BuildInfo.getInstance().versionName, 2);
        try {
            open();
        } finally {
            changelogs.clear();
        }
        assertEquals(3, mAdapter.getItemCount());
        assertTrue(mAdapter.getCurrentList().get(0) instanceof NtpCardItem.ChangelogCardItem);
        holder(NtpCardAdapter$ChangelogViewHolder.class).closeButton.performClick();
        settle();
        assertEquals(BuildInfo.getInstance().versionName, prefs().getString("changelog_card_dismissed", null));
        assertEquals(Arrays.asList(new NtpCardItem.CrumbsActivationCardItem(),
                new NtpCardItem.DefaultBrowserCardItem(false)), mAdapter.getCurrentList());
        NtpCardAdapter$DefaultBrowserViewHolder card = holder(NtpCardAdapter$DefaultBrowserViewHolder.class);
        assertTrue(card.title.getText().toString().contains("100"));

        card.closeButton.performClick();
        settle();
        assertEquals(100, prefs().getInt("abp_default_browser_card_stage", 0));
        card = holder(NtpCardAdapter$DefaultBrowserViewHolder.class);
        assertTrue(card.title.getText().toString().contains("5000"));

        card.closeButton.performClick();
        settle();
        assertEquals(5000, prefs().getInt("abp_default_browser_card_stage", 0));
        assertEquals(Arrays.asList(new NtpCardItem.CrumbsActivationCardItem()), mAdapter.getCurrentList());
    }

    static HashMap putChangelog(String version, int logCount) {
        List<String> logs = new ArrayList<>();
        for (int i = 0; i < logCount; i++) logs.add("log " + i);
        HashMap cache = ChangelogManager$LazyHolder.sInstance.mLastChangelogCache;
        cache.put(ResourcesUtils.getCurrentLocale(), new Changelog(new ArrayList<>(logs), version, "star", "New"));
        return cache;
    }

    @Test
    public void changelogRule() {
        String version = BuildInfo.getInstance().versionName;
        HashMap cache = putChangelog(version, 4);
        try {
            ChangelogCardRule rule = new ChangelogCardRule();
            NtpCardItem.ChangelogCardItem card = (NtpCardItem.ChangelogCardItem) rule.obtainCard();
            assertEquals(ChangelogItem$State.NOT_EXPANDED, card.mChangelogItem.mState);
            prefs().edit().putString("changelog_card_dismissed", version).commit();
            assertNull(rule.obtainCard());
            prefs().edit().putString("changelog_card_dismissed", "0.9.9").commit();
            assertSame(card, rule.obtainCard());

            putChangelog("99.0", 3);
            rule = new ChangelogCardRule();
            assertNull(rule.obtainCard());
            card = (NtpCardItem.ChangelogCardItem) rule.obtainCard(true);
            assertEquals(ChangelogItem$State.NOT_EXPANDABLE, card.mChangelogItem.mState);
        } finally {
            cache.clear();
        }
    }

    @Test
    public void ratingRule() {
        RatingCardRule rule = new RatingCardRule();
        assertNull(rule.obtainCard());
        // 31 minutes in the foreground count as usage.
        ActivityController<NewTabPageActivity> host = Robolectric.buildActivity(NewTabPageActivity.class).setup();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        host.pause();
        NtpCardItem card = rule.obtainCard();
        assertTrue(card instanceof NtpCardItem.RatingCardItem);
        assertSame(card, rule.obtainCard());
        prefs().edit().putLong("abp_rating_card_ask_later_usage_time", TimeUnit.MINUTES.toMillis(2)).commit();
        assertNull(rule.obtainCard());
        prefs().edit().putLong("abp_rating_card_ask_later_usage_time", 0).putBoolean("abp_rating_card_dismissed", true).commit();
        assertNull(rule.obtainCard());
        assertSame(card, rule.obtainCard(true));
    }

    @Test
    public void researchRule() {
        ResearchCardRule rule = new ResearchCardRule();
        assertNull(rule.obtainCard());
        setResearchAbTest("hardcoded");
        assertNull(rule.obtainCard());
        long firstCheck = prefs().getLong("abp_research_card_last_displayed", 0);
        assertTrue(firstCheck > 0);
        prefs().edit().putLong("abp_research_card_last_displayed", firstCheck - TimeUnit.MINUTES.toMillis(31)).commit();
        NtpCardItem.ResearchCardItem card = (NtpCardItem.ResearchCardItem) rule.obtainCard();
        assertNotNull(card);

        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertNull(rule.obtainCard());
        } finally {
            Locale.setDefault(locale);
        }
        PreferencesManager.preferences().addResearchCompletedId(card.mResearchForm.mId);
        assertNull(rule.obtainCard());
        assertSame(card, rule.obtainCard(true));

        // A time stored before a reboot still counts.
        prefs().edit().putStringSet("abp_research_answered_ids", null)
                .putLong("abp_research_card_last_displayed", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).commit();
        assertNotNull(new ResearchCardRule().obtainCard());
    }

    @Test
    public void domainsAndFilterHitsRule() {
        DomainsAndFilterHitsCardRule rule = new DomainsAndFilterHitsCardRule();
        assertNull(rule.obtainCard());
        ShadowSystemClock.advanceBy(Duration.ofDays(6));
        assertNotNull(rule.obtainCard());
        prefs().edit().putLong("abp_domain_list_card_last_displayed", SystemClock.elapsedRealtime()).commit();
        assertNull(rule.obtainCard());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        assertNotNull(rule.obtainCard(true));
        UserPrefs.get(Profile.getLastUsedRegularProfile())
                .setBoolean("abb_reporting.filter_hit.collection_consent_given", true);
        assertNull(rule.obtainCard(true));
    }

    @Test
    public void emailRelayRule() {
        EmailRelayCardRule rule = new EmailRelayCardRule();
        assertNull(rule.obtainCard());
        CrumbsHooksImpl.configureCrumbs(true, true);
        assertNull(rule.obtainCard());
        long firstCheck = prefs().getLong("abp_crumbs_email_relay_first_check_date", 0);
        assertTrue(firstCheck > 0);
        assertNull(rule.obtainCard());

        long day = TimeUnit.DAYS.toMillis(1);
        prefs().edit().putLong("abp_crumbs_email_relay_first_check_date", firstCheck - 30 * day).commit();
        assertNotNull(rule.obtainCard());
        assertNull(rule.obtainCard());
        long lastDisplay = prefs().getLong("abp_crumbs_email_relay_last_display_date", 0);
        prefs().edit().putLong("abp_crumbs_email_relay_last_display_date", lastDisplay - 59 * day).commit();
        assertNull(rule.obtainCard());
        prefs().edit().putLong("abp_crumbs_email_relay_last_display_date", lastDisplay - 60 * day).commit();
        assertNotNull(rule.obtainCard());
    }

    @Test
    public void crumbsActivationRule() {
        CrumbsActivationCardRule rule = new CrumbsActivationCardRule();
        assertNotNull(rule.obtainCard());
        CrumbsHooksImpl.configureCrumbs(true, true);
        assertNull(rule.obtainCard());
        assertNotNull(rule.obtainCard(true));
    }

    @Test
    public void defaultBrowserRule() {
        DefaultBrowserCardRule rule = new DefaultBrowserCardRule();
        assertFalse(((NtpCardItem.DefaultBrowserCardItem) rule.obtainCard()).mSecondStage);
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo self = new ResolveInfo();
        self.match = 1;
        self.activityInfo = new ActivityInfo();
        self.activityInfo.packageName = context.getPackageName();
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, IntentUtils.TEST_URL)
                .addCategory(Intent.CATEGORY_BROWSABLE).addCategory(Intent.CATEGORY_DEFAULT), self);
        assertNull(rule.obtainCard());
    }
}
