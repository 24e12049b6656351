package org.chromium.chrome.browser.abp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.analytics.AppAnalyticsImpl;
import org.chromium.chrome.browser.abp.analytics.FirebaseAnalyticsProvider;
import org.chromium.chrome.browser.abp.analytics.FirebaseCrashProvider;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppStartAnalyticsTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final FirebaseAnalytics mFirebase = FirebaseAnalytics.getInstance(mApp);
    private final FirebaseCrashlytics mCrashlytics = FirebaseCrashlytics.getInstance();
    private SharedPreferences mPrefsFile;

    @Before
    public void setUp() {
        mFirebase.mEvents.clear();
        mFirebase.mUserProperties.clear();
        mCrashlytics.mRecordedExceptions.clear();
        mPrefsFile = mApp.getSharedPreferences(mApp.getPackageName() + "_preferences", 0);
    }

    @Test
    public void analyticsStartEnabledWhenNeverChosen() {
        // Analytics start enabled when "abp_allow_analytics" was never written.
        assertTrue(AnalyticsManager.analytics().mEnabled);
        assertTrue(mFirebase.mCollectionEnabled);
        assertTrue(mCrashlytics.mCollectionEnabled);
    }

    @Test
    public void disableGatesEverythingAndPersists() {
        AppAnalyticsImpl analytics = AnalyticsManager.analytics();
        analytics.logEvent("core_dismiss_rating_card", null);
        analytics.setUserProperty(3, "count");
        analytics.logCrash(new IllegalStateException("kept"));

        analytics.disable();
        assertFalse(mPrefsFile.getBoolean("abp_allow_analytics", true));
        assertFalse(mFirebase.mCollectionEnabled);
        assertFalse(mCrashlytics.mCollectionEnabled);
        analytics.logEvent("dropped", null);
        analytics.setUserProperty("x", "dropped");
        analytics.logCrash(new IllegalStateException("dropped"));
        assertEquals(1, mFirebase.mEvents.size());
        assertEquals("core_dismiss_rating_card", mFirebase.mEvents.get(0)[0]);
        assertEquals(Collections.singletonMap("count", "3"), mFirebase.mUserProperties);
        assertEquals(1, mCrashlytics.mRecordedExceptions.size());

        // The next start reads the stored choice and keeps the providers off.
        AppAnalyticsImpl restarted = new AppAnalyticsImpl(PreferencesManager.preferences(),
                new ArrayList<>(Collections.singletonList(new FirebaseAnalyticsProvider(mApp))),
                new ArrayList<>(Collections.singletonList(new FirebaseCrashProvider())));
        assertFalse(restarted.mEnabled);
        assertFalse(mFirebase.mCollectionEnabled);

        restarted.enable();
        assertTrue(mPrefsFile.getBoolean("abp_allow_analytics", false));
        assertTrue(mFirebase.mCollectionEnabled);
        assertTrue(mCrashlytics.mCollectionEnabled);
        restarted.logEvent("after_enable", null);
        assertEquals("after_enable", mFirebase.mEvents.get(1)[0]);
    }

    @Test
    public void debugModeShowsEventsAndUserProperties() {
        AppAnalyticsImpl analytics = AnalyticsManager.analytics();
        analytics.logEvent("quiet", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        mPrefsFile.edit().putBoolean("abp_analytics_debug_mode", true).commit();
        Bundle params = new Bundle();
        params.putString("card", "rating");
        analytics.logEvent("core_click", params);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("core_click\n" + params, ShadowToast.getTextOfLatestToast());

        analytics.setUserProperty(true, "crumbs");
        assertEquals("crumbs=true", ShadowToast.getTextOfLatestToast());
        assertEquals(2, mFirebase.mEvents.size());
    }
}
