// Stand-in for the browser's per-profile preferences (host program, not rebuilt).
package org.chromium.components.user_prefs;

import org.chromium.chrome.browser.profiles.Profile;
import org.chromium.components.prefs.PrefService;

public class UserPrefs {
    public static PrefService get(Profile profile) {
        return new PrefService();
    }
}
