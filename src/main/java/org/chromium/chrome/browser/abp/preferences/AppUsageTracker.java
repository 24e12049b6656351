package org.chromium.chrome.browser.abp.preferences;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Counts the time the app's screens are in the foreground into "abp_app_usage_time_in_ms", which
 * the rating card rule reads: a resumed screen stores its start time, a paused one adds its session.
 */
public final class AppUsageTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        PreferencesManager.preferences().editValue(
                new AppSharedPreferences$$ExternalSyntheticLambda1(5, SystemClock.elapsedRealtime()));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppSharedPreferences prefs = PreferencesManager.preferences();
        long start = prefs.mSharedPrefs.getLong("abp_app_foreground_start_time", 0L);
        long usage = prefs.mSharedPrefs.getLong("abp_app_usage_time_in_ms", 0L);
        prefs.editValue(new AppSharedPreferences$$ExternalSyntheticLambda1(
                6, usage + SystemClock.elapsedRealtime() - start));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
