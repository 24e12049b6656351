package org.chromium.chrome.browser.abp.remote;

import androidx.core.util.Supplier;

// Reads a string parameter from Firebase Remote Config.
class ConfigValueSupplier implements Supplier<String> {
    private final String key;

    public ConfigValueSupplier(String key) {
        this.key = key;
    }

    /**
     * Each call reads the current active value and caches nothing.
     */
    @Override
    public String get() {
        return FirebaseAppConfigProvider.firebaseInstance().getString(key);
    }
}
