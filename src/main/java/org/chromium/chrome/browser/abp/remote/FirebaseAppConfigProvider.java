/*
 * Sets up the shared Firebase Remote Config instance and reads string parameters from it. The
 * constructor shortens the minimum fetch interval when a preference flag is on, starts a
 * fetch-and-activate, then registers "default" as the fallback for four A/B test keys.
 * getStringRemoteConfig reads a key through ConfigValueSupplier and pairs the value with its key
 * in a RemoteConfig.
 */
package org.chromium.chrome.browser.abp.remote;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

import org.chromium.chrome.browser.abp.preferences.AppSharedPreferences;

public final class FirebaseAppConfigProvider implements AppConfigProvider {
    public FirebaseAppConfigProvider(@NonNull AppSharedPreferences preferences) {
        // The flag is read with false as its default, so a missing preference leaves the Firebase
        // settings unchanged.
        if (preferences.mSharedPrefs.getBoolean("abp_config_test_mode", false)) {
            // Test mode keeps the current fetch timeout but allows a fetch every minute.
            final FirebaseRemoteConfigSettings currentSettings =
                    firebaseInstance().getInfo().getConfigSettings();
            firebaseInstance().setConfigSettingsAsync(
                    new FirebaseRemoteConfigSettings.Builder()
                            .setFetchTimeoutInSeconds(currentSettings.getFetchTimeoutInSeconds())
                            .setMinimumFetchIntervalInSeconds(60)
                            .build());
        }

        firebaseInstance().fetchAndActivate();

        // Default values for the A/B test keys.
        final HashMap<String, Object> defaults = new HashMap<>();
        defaults.put("ab_test_subscription_download", "default");
        defaults.put("ab_test_crumbs_onboarding", "default");
        defaults.put("ab_test_default_search_engine", "default");
        defaults.put("ab_test_research_form", "default");
        // Until a fetched value is activated, getString on any of these four keys returns
        // "default".
        firebaseInstance().setDefaultsAsync(defaults);
    }

    @NonNull
    public static FirebaseRemoteConfig firebaseInstance() {
        return FirebaseRemoteConfig.getInstance();
    }

    @NonNull
    public static RemoteConfig getStringRemoteConfig(@NonNull String key) {
        final String value = new ConfigValueSupplier(key).get();
        return new RemoteConfig(value, key);
    }
}
