package org.chromium.chrome.browser.adblock.preferences;

/**
 * The browser's hooks for the preferences; callers only make sure it exists.
 */
public final class PreferencesHooksImpl {
    public static final PreferencesHooksImpl sInstance = new PreferencesHooksImpl();

    public static PreferencesHooksImpl get() {
        return sInstance;
    }
}
