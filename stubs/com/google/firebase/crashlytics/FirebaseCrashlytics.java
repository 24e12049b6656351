// Stand-in for Firebase Crashlytics (not served): while collection is enabled, recorded exceptions are kept in
// memory and logged, so a run can read them back.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics sInstance;

    public boolean mCollectionEnabled = true;
    public final List<Throwable> mRecordedExceptions = new ArrayList<>();

    public static synchronized FirebaseCrashlytics getInstance() {
        if (sInstance == null) sInstance = new FirebaseCrashlytics();
        return sInstance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        mCollectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (!mCollectionEnabled) return;
        mRecordedExceptions.add(throwable);
        Log.w("FirebaseCrashlytics", "recorded exception", throwable);
    }
}
