/*
 * Holds one PreferencesManager, created when this holder class is initialized.
 */
package org.chromium.chrome.browser.abp.preferences;

public abstract class PreferencesManager$LazyHolder {
    public static final PreferencesManager sInstance = new PreferencesManager();
}
