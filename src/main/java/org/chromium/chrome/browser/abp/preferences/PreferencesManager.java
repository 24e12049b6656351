package org.chromium.chrome.browser.abp.preferences;

public final class PreferencesManager {
    /** Set by the Application at start. */
    public AppSharedPreferences mPreferences;

    public static AppSharedPreferences preferences() {
        return PreferencesManager$LazyHolder.sInstance.mPreferences;
    }
}
