// Stand-in for the browser's "About" settings page (host program, not rebuilt): only the version
// formatting that the feedback report calls.
package org.chromium.chrome.browser.about_settings;

import android.content.Context;

public class AboutChromeSettings {
    /** The application version shown to the user, built from the product version. */
    public static String getApplicationVersion(Context context, String version) {
        return version;
    }
}
