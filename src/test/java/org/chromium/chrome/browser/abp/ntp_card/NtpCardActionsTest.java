package org.chromium.chrome.browser.abp.ntp_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.chromium.base.BuildInfo;
import org.chromium.chrome.browser.abp.changelog.ChangelogItem$State;
import org.chromium.chrome.browser.abp.feedback.FeedbackActivity;
import org.chromium.chrome.browser.abp.feedback.RatingDialogFragment;
import org.chromium.chrome.browser.abp.preferences_ui.DefaultBrowserBottomSheetActivity;
import org.chromium.chrome.browser.abp.research.ResearchFormActivity;
import org.chromium.chrome.browser.profiles.Profile;
import org.chromium.components.user_prefs.UserPrefs;
import org.galvovo.browser.beta.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NtpCardActionsTest extends NtpCardHostTestBase {
    private static final long USAGE = TimeUnit.MINUTES.toMillis(31);

    private AlertDialog rate(float stars) {
        RatingBar bar = holder(NtpCardAdapter$RatingViewHolder.class).ratingBar;
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RatingDialogFragment) {
                return (AlertDialog) ((RatingDialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void fiveStarsRateOpensStoreAndEndsRatingCard() throws Exception {
        prefs().edit().putLong("abp_app_usage_time_in_ms", USAGE).commit();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        open();
        AlertDialog dialog = rate(5);
        assertEquals(5f, ((RatingBar) dialog.findViewById(R.id.abp_feedback_rating_dialog_rating_bar)).getRating(), 0f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent intent = nextStarted();
        assertEquals("market://details?id=" + mActivity.getPackageName(), intent.getDataString());
        assertTrue(prefs().getBoolean("abp_rating_card_dismissed", false));
        assertNull(holder(NtpCardAdapter$RatingViewHolder.class));
    }

    @Test
    public void ratingDialogBranches() throws Exception {
        prefs().edit().putLong("abp_app_usage_time_in_ms", USAGE).commit();
        open();
        rate(5).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(nextStarted());

        prefs().edit().putBoolean("abp_rating_card_dismissed", false).commit();
        mAdapter.mViewModel.refreshCards();
        settle();
        rate(3).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());

        prefs().edit().putBoolean("abp_rating_card_dismissed", false).commit();
        mAdapter.mViewModel.refreshCards();
        settle();
        AlertDialog dialog = rate(4);
        prefs().edit().putLong("abp_app_foreground_start_time", SystemClock.elapsedRealtime() - 5000).commit();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        settle();
        assertEquals(USAGE + 5000, prefs().getLong("abp_rating_card_ask_later_usage_time", 0));
        assertFalse(prefs().getBoolean("abp_rating_card_dismissed", false));
        assertNull(holder(NtpCardAdapter$RatingViewHolder.class));

        prefs().edit().putLong("abp_app_usage_time_in_ms", 3 * USAGE).commit();
        mAdapter.mViewModel.refreshCards();
        settle();
        rate(1).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(prefs().getBoolean("abp_rating_card_dismissed", false));
        assertNull(holder(NtpCardAdapter$RatingViewHolder.class));
    }

    @Test
    public void changelogExpandAndCollapse() throws Exception {
        HashMap changelogs = NtpCardRulesTest.putChangelog(BuildInfo.getInstance().versionName, 5);
        try {
            open();
        } finally {
            changelogs.clear();
        }
        NtpCardAdapter$ChangelogViewHolder card = holder(NtpCardAdapter$ChangelogViewHolder.class);
        assertEquals(3, card.descriptionText.getText().toString().split("\u2022").length - 1);
        String expandLabel = card.expandButton.getText().toString();
        card.expandButton.performClick();
        settle();
        card = holder(NtpCardAdapter$ChangelogViewHolder.class);
        assertEquals(5, card.descriptionText.getText().toString().split("\u2022").length - 1);
        assertEquals(ChangelogItem$State.EXPANDED,
                ((NtpCardItem.ChangelogCardItem) mAdapter.getCurrentList().get(0)).mChangelogItem.mState);
        assertFalse(expandLabel.equals(card.expandButton.getText().toString()));
        card.expandButton.performClick();
        settle();
        assertEquals(3, holder(NtpCardAdapter$ChangelogViewHolder.class).descriptionText.getText()
                .toString().split("\u2022").length - 1);
    }

    @Test
    public void defaultBrowserCardDismissesAndAsksForRole() throws Exception {
        open();
        holder(NtpCardAdapter$DefaultBrowserViewHolder.class).validate.performClick();
        settle();
        assertEquals(100, prefs().getInt("abp_default_browser_card_stage", 0));
        Intent intent = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, intent.getAction());
    }

    @Test
    public void defaultBrowserSheetShowsStepsLoopsVideoAsksForRoleAndCloses() {
        Activity sheet = Robolectric.buildActivity(DefaultBrowserBottomSheetActivity.class).setup().get();
        assertEquals("Open Default apps in the settings", ((TextView) sheet.findViewById(
                R.id.abp_default_browser_bottom_sheet_action_step1_tv)).getText().toString());
        assertEquals("2", ((TextView) sheet.findViewById(R.id.abp_default_browser_bottom_sheet_ic_step2)
                .findViewById(R.id.abp_ic_oval_tv)).getText().toString());
        VideoView video = sheet.findViewById(R.id.abp_default_browser_video_view);
        assertEquals("android.resource://" + sheet.getPackageName() + "/2131951618",
                shadowOf(video).getVideoURIString());
        MediaPlayer player = new MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());

        sheet.findViewById(R.id.abp_default_browser_bottom_sheet_button).performClick();
        assertEquals(RoleManager.ACTION_REQUEST_ROLE,
                shadowOf(sheet).getNextStartedActivityForResult().intent.getAction());
        assertTrue(sheet.isFinishing());

        sheet = Robolectric.buildActivity(DefaultBrowserBottomSheetActivity.class).setup().get();
        ArrayList<View> close = new ArrayList<>();
        sheet.findViewById(R.id.abp_base_ui_sheet_toolbar)
                .findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void domainsCardLearnMoreAndActivate() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofDays(6));
        open();
        NtpCardAdapter$DomainsAndFilterHitsViewHolder card = holder(NtpCardAdapter$DomainsAndFilterHitsViewHolder.class);
        card.learnMoreButton.performClick();
        assertEquals(mActivity.getString(org.chromium.chrome.R.string.domainsFilterHitsFaqUrl),
                nextStarted().getDataString());
        card.activateButton.performClick();
        settle();
        assertTrue(UserPrefs.get(Profile.getLastUsedRegularProfile())
                .getBoolean("abb_reporting.filter_hit.collection_consent_given"));
        assertNull(holder(NtpCardAdapter$DomainsAndFilterHitsViewHolder.class));
    }

    @Test
    public void researchStartOpensFormOrExternalPage() throws Exception {
        setResearchAbTest("hardcoded");
        prefs().edit().putLong("abp_research_card_last_displayed", 1).commit();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        open();
        NtpCardAdapter$ResearchViewHolder card = holder(NtpCardAdapter$ResearchViewHolder.class);
        card.startButton.performClick();
        assertEquals(ResearchFormActivity.class.getName(), nextStarted().getComponent().getClassName());

        setResearchAbTest("https://survey.example/form");
        card.startButton.performClick();
        assertEquals("https://survey.example/form", nextStarted().getDataString());
        String formId = ((NtpCardItem.ResearchCardItem) mAdapter.getCurrentList()
                .get(mAdapter.getItemCount() - 1)).mResearchForm.mId;
        assertTrue(prefs().getStringSet("abp_research_answered_ids", null).contains(formId));
    }
}
