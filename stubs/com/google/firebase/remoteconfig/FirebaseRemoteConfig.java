// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): keeps the
// defaults, the settings and the active values in memory and answers from them. No server is had:
// the values a run puts into mServerValues stand for the published template, and
// fetchAndActivate() makes them active.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig sInstance;

    public final Map<String, String> mServerValues = new HashMap<>();
    private final Map<String, String> mActive = new HashMap<>();
    private final Map<String, String> mDefaults = new HashMap<>();
    private FirebaseRemoteConfigSettings mSettings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) sInstance = new FirebaseRemoteConfig();
        return sInstance;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        final FirebaseRemoteConfigSettings settings = mSettings;
        return () -> settings;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        mSettings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        final boolean changed = !mActive.equals(mServerValues);
        mActive.clear();
        mActive.putAll(mServerValues);
        return Tasks.forResult(changed);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        mDefaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            mDefaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** The active value, else the default, else "". */
    public synchronized String getString(String key) {
        if (mActive.containsKey(key)) return mActive.get(key);
        return mDefaults.containsKey(key) ? mDefaults.get(key) : "";
    }
}
