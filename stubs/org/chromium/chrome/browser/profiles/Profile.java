// Stand-in for the browser's user profile (host program, not rebuilt): one regular profile.
package org.chromium.chrome.browser.profiles;

public class Profile {
    private static final Profile sRegularProfile = new Profile();

    public static Profile getLastUsedRegularProfile() {
        return sRegularProfile;
    }
}
