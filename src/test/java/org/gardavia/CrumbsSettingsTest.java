package org.gardavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.chromium.chrome.browser.adblock.crumbs.CrumbsHooksImpl;
import org.chromium.chrome.browser.crumbs.CrumbsChromium;
import org.chromium.chrome.browser.ntp.NewTabPageActivity;
import org.chromium.chrome.browser.settings.CrumbsSettingsActivity;
import org.galvovo.browser.beta.R;
import org.gardavia.ui.CrumbsInterestsFragment;
import org.gardavia.ui.CrumbsSettingsFragment;
import org.gardavia.ui.CrumbsUI;
import org.gardavia.ui.utils.TermsAndConditionsState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CrumbsSettingsTest {
    /** Opens the Crumbs settings the way the browser does, at the given section. */
    private static CrumbsSettingsActivity openSettings(int sectionId) {
        NewTabPageActivity ntp = Robolectric.buildActivity(NewTabPageActivity.class).setup().get();
        CrumbsHooksImpl.launchCrumbsSettings(ntp, sectionId);
        return Robolectric.buildActivity(CrumbsSettingsActivity.class,
                shadowOf(ntp).getNextStartedActivity()).setup().get();
    }

    private static CrumbsSettingsFragment settingsOf(CrumbsSettingsActivity activity) {
        return (CrumbsSettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
    }

    @Test
    public void featuresTurnOnAndOffAndAreReadBackAfterRestart() {
        assertTrue(CrumbsChromium.isInitialized());
        assertFalse(CrumbsAndroid.get().privacy.getSettings().getEnabled());
        CrumbsHooksImpl.configureCrumbs(true, false);
        CrumbsChromium.init(RuntimeEnvironment.getApplication());
        assertTrue(CrumbsAndroid.get().privacy.getSettings().getEnabled());
        assertFalse(CrumbsAndroid.get().interests.getSettings().getEnabled());
        assertEquals(TermsAndConditionsState.ACCEPTED,
                CrumbsUI.get().preferences.getTermsAndConditionsState());

        CrumbsHooksImpl.configureCrumbs(false, false);
        CrumbsChromium.init(RuntimeEnvironment.getApplication());
        assertFalse(CrumbsAndroid.get().privacy.getSettings().getEnabled());
        assertEquals(TermsAndConditionsState.NOT_ACCEPTED,
                CrumbsUI.get().preferences.getTermsAndConditionsState());
    }

    @Test
    public void settingsOpenAtSectionWithItHighlightedAndSwitchesStore() {
        CrumbsHooksImpl.configureCrumbs(true, true);
        CrumbsSettingsFragment fragment = settingsOf(openSettings(R.id.crumbs_email_relay));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only the highlighted row got a colour of its own (the fade has ended by now).
        RecyclerView list = fragment.getListView();
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1, list.findViewHolderForAdapterPosition(i).itemView.getBackground()
                    instanceof ColorDrawable);
        }

        SwitchPreferenceCompat privacy = fragment.findPreference("crumbs_privacy");
        assertTrue(privacy.isChecked());
        fragment.findPreference("crumbs_email_relay").performClick();
        assertTrue(CrumbsAndroid.get().emailRelay.getSettings().getEnabled());
    }

    @Test
    public void interestsPageListsInterestsFiltersBySearchAndLogsEvents() {
        CrumbsSettingsActivity activity = openSettings(0);
        settingsOf(activity).findPreference("crumbs_interests").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CrumbsInterestsFragment interests = (CrumbsInterestsFragment) activity
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView list = interests.requireView().findViewById(R.id.crumbs_interests_state_rv);
        assertEquals(10, list.getAdapter().getItemCount());

        SearchView search = interests.requireView().findViewById(R.id.crumbs_interests_state_sv);
        search.setQuery("SPORT", false);
        assertEquals(1, list.getAdapter().getItemCount());
        search.findViewById(androidx.appcompat.R.id.search_src_text).requestFocus();
        assertEquals("[interests_settings_open_screen, interests_settings_focus_search]",
                ShadowLog.getLogsForTag(CrumbsUI.TAG).stream().map(l -> l.msg).toList().toString());
    }
}
