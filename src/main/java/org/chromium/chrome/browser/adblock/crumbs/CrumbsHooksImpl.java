package org.chromium.chrome.browser.adblock.crumbs;

import android.content.Context;
import android.content.Intent;

import org.chromium.chrome.browser.settings.CrumbsSettingsActivity;
import org.gardavia.CrumbsAndroid;
import org.gardavia.ui.CrumbsSettingsFragment;
import org.gardavia.ui.CrumbsUI;
import org.gardavia.ui.utils.TermsAndConditionsState;

/**
 * The browser's hooks into Crumbs.
 */
public final class CrumbsHooksImpl {
    /**
     * Turns the privacy and interests features on or off. Turning either on accepts the Crumbs
     * terms.
     */
    public static void configureCrumbs(boolean privacyEnabled, boolean interestsEnabled) {
        CrumbsAndroid crumbs = CrumbsAndroid.get();
        crumbs.privacy.editSettings().enable(privacyEnabled).apply();
        crumbs.interests.editSettings().enable(interestsEnabled).apply();
        CrumbsUI.get().preferences.setTermsAndConditionsState(privacyEnabled || interestsEnabled
                ? TermsAndConditionsState.ACCEPTED : TermsAndConditionsState.NOT_ACCEPTED);
    }

    /**
     * Opens the Crumbs settings with the section named by sectionId (an id resource) highlighted.
     */
    public static void launchCrumbsSettings(Context context, int sectionId) {
        Intent intent = new Intent(context, CrumbsSettingsActivity.class);
        intent.putExtra(CrumbsSettingsFragment.ARG_SECTION_ID, sectionId);
        context.startActivity(intent);
    }
}
