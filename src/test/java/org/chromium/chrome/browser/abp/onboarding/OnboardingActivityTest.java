package org.chromium.chrome.browser.abp.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.chromium.chrome.browser.adblock.AdblockInitializer;
import org.chromium.chrome.browser.abp.ntp_card.CrumbsActivationCardRule;
import org.chromium.chrome.browser.adblock.AdblockInitializer$LazyHolder;
import org.gardavia.CrumbsAndroid;
import org.gardavia.ui.CrumbsUI;
import org.gardavia.ui.utils.TermsAndConditionsState;
import org.galvovo.browser.beta.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    private ActivityController<OnboardingActivity> mController;
    private OnboardingActivity mActivity;
    private OnboardingViewModel mModel;

    @Before
    public void setUp() {
        // Frames come with the clock, so the looping init animation can't keep idle() busy.
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).mEvents.clear();
        setCrumbsVariant("default");
    }

    private static void setCrumbsVariant(String variant) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.mServerValues.put("ab_test_crumbs_onboarding", variant);
        config.fetchAndActivate();
    }

    // In steps, so that what a frame posts runs in a later frame.
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 20) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void start() {
        mController = Robolectric.buildActivity(OnboardingActivity.class).setup();
        mActivity = mController.get();
        mModel = new ViewModelProvider(mActivity).get(OnboardingViewModel.class);
        idle(500);
    }

    private void click(int id) {
        View view = mActivity.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        idle(1000);
    }

    private Fragment page(int position) {
        return mActivity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private List<String> events() {
        List<String> names = new ArrayList<>();
        for (Object[] e : FirebaseAnalytics.getInstance(mActivity).mEvents) names.add((String) e[0]);
        return names;
    }

    private long duration(String event) {
        for (Object[] e : FirebaseAnalytics.getInstance(mActivity).mEvents) {
            if (e[0].equals(event)) return ((Bundle) e[1]).getLong("duration");
        }
        throw new AssertionError(event);
    }

    private static void clickLink(TextView text) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
    }

    private DialogFragment crumbsDialog() {
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CrumbsActivationDialogFragment) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void walksFromInitToFinish() {
        AdblockInitializer initializer = AdblockInitializer$LazyHolder.sInstance;
        idle(10);
        initializer.mInitialized = false; // the engine is not ready yet
        start();
        ViewPager2 pager = mActivity.findViewById(R.id.abp_onboarding_pager);
        ProgressBar progress = mActivity.findViewById(R.id.abp_onboarding_pager_progress);
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.abp_onboarding_init_progress).getVisibility());
        assertEquals(0, pager.getAdapter().getItemCount());

        initializer.onEngineReady();
        idle(1000);
        assertEquals(View.GONE, mActivity.findViewById(R.id.abp_onboarding_init_progress).getVisibility());
        assertEquals(4, pager.getAdapter().getItemCount());
        assertTrue(page(0) instanceof DefaultPageFragment);
        assertEquals(1, progress.getProgress());
        assertEquals(View.GONE, mActivity.findViewById(R.id.abp_onboarding_confirm_button).getVisibility());

        click(R.id.abp_onboarding_next_button);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, progress.getProgress());
        assertEquals(View.GONE, mActivity.findViewById(R.id.abp_onboarding_next_button).getVisibility());
        Fragment aaPage = page(1);
        aaPage.requireView().findViewById(R.id.abp_onboarding_aa_nonintrusive_ads_example).performClick();
        idle(100);
        assertTrue(aaPage.getChildFragmentManager().getFragments().get(0) instanceof AcceptableAdsDialogFragment);

        click(R.id.abp_onboarding_confirm_button);
        assertTrue(page(2) instanceof DomainsFilterHitsPageFragment);
        clickLink(page(2).requireView().findViewById(R.id.abp_onboarding_learn_more_button));
        assertEquals("https://help.example/domains-and-filter-hits",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        click(R.id.abp_onboarding_confirm_button);
        assertEquals(3, pager.getCurrentItem());
        assertFalse(mActivity.isFinishing());
        click(R.id.abp_onboarding_confirm_button);
        assertTrue(mActivity.isFinishing());
        assertEquals(List.of("exp_time_spent_onboarding_page_1", "exp_time_spent_onboarding_page_2",
                "exp_time_spent_onboarding_page_3", "exp_time_spent_onboarding_page_4"), events());
    }

    @Test
    public void cancelGoesBackAndLogsThePageLeft() {
        start();
        click(R.id.abp_onboarding_next_button);
        click(R.id.abp_onboarding_cancel_button);
        ViewPager2 pager = mActivity.findViewById(R.id.abp_onboarding_pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, mModel.getCurrentPageIndex());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.abp_onboarding_next_button).getVisibility());
        assertEquals(List.of("exp_time_spent_onboarding_page_1", "exp_time_spent_onboarding_page_2"), events());
    }

    private DialogFragment walkToCrumbsOffer(String variant) {
        setCrumbsVariant(variant);
        start();
        click(R.id.abp_onboarding_next_button);
        click(R.id.abp_onboarding_confirm_button);
        click(R.id.abp_onboarding_confirm_button);
        click(R.id.abp_onboarding_confirm_button);
        assertFalse(mActivity.isFinishing());
        return crumbsDialog();
    }

    @Test
    public void crumbsOfferCancelChangesNothingAndYesTurnsPrivacyOn() {
        DialogFragment dialog = walkToCrumbsOffer("2");
        mModel.mBlockCookiePopupsEnabled = true;
        TextView title = dialog.getDialog().findViewById(R.id.abp_crumbs_activation_dialog_title);
        assertEquals("Block cookie pop-ups?", title.getText().toString());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(mModel.mBlockCookiePopupsEnabled);
        assertTrue(mActivity.isFinishing());
        assertFalse(events().contains("exp_activate_crumbs_in_onboarding_2"));
        assertFalse(CrumbsAndroid.get().privacy.getSettings().getEnabled());

        dialog = walkToCrumbsOffer("1");
        title = dialog.getDialog().findViewById(R.id.abp_crumbs_activation_dialog_title);
        assertEquals("Turn on privacy features?", title.getText().toString());
        clickLink(dialog.getDialog().findViewById(R.id.abp_crumbs_activation_dialog_description));
        assertEquals("https://help.example/crumbs",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(mActivity.isFinishing());
        assertTrue(events().contains("exp_activate_crumbs_in_onboarding_1"));
        assertTrue(CrumbsAndroid.get().privacy.getSettings().getEnabled());
        assertFalse(CrumbsAndroid.get().interests.getSettings().getEnabled());
        assertEquals(TermsAndConditionsState.ACCEPTED, CrumbsUI.get().preferences.getTermsAndConditionsState());
        assertNull(new CrumbsActivationCardRule().obtainCard());
    }

    @Test
    public void pageTimeLeavesOutTheTimeAway() {
        start();
        idle(3000);
        mController.pause().stop();
        idle(10000);
        mController.start().resume();
        idle(2000);
        mActivity.findViewById(R.id.abp_onboarding_next_button).performClick();
        assertEquals(5500, duration("exp_time_spent_onboarding_page_1"));
    }
}
