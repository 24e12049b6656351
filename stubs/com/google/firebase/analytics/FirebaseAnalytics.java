// Stand-in for Firebase Analytics (not served): while collection is enabled, events and user properties are kept
// in memory and logged, so a run can read them back.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;

    public boolean mCollectionEnabled = true;
    /** Logged events, each as its name and params (params may be null). */
    public final List<Object[]> mEvents = new ArrayList<>();
    public final Map<String, String> mUserProperties = new HashMap<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) sInstance = new FirebaseAnalytics();
        return sInstance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        mCollectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (!mCollectionEnabled) return;
        mEvents.add(new Object[] {name, params});
        Log.i("FirebaseAnalytics", "event " + name + (params != null ? " " + params : ""));
    }

    public void setUserProperty(String name, String value) {
        if (!mCollectionEnabled) return;
        mUserProperties.put(name, value);
        Log.i("FirebaseAnalytics", "user property " + name + "=" + value);
    }
}
