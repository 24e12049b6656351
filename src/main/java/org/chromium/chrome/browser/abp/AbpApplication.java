package org.chromium.chrome.browser.abp;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;

import org.chromium.base.ContextUtils;
import org.chromium.chrome.browser.abp.ab_test.AbTestManager;
import org.chromium.chrome.browser.abp.adblock.TemporaryAllowlistManager;
import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.analytics.AppAnalyticsImpl;
import org.chromium.chrome.browser.abp.analytics.FirebaseAnalyticsProvider;
import org.chromium.chrome.browser.abp.analytics.FirebaseCrashProvider;
import org.chromium.chrome.browser.abp.preferences.AppSharedPreferences;
import org.chromium.chrome.browser.abp.preferences.AppUsageTracker;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager$LazyHolder;
import org.chromium.chrome.browser.abp.remote.CombinedStorageProvider;
import org.chromium.chrome.browser.abp.remote.FirebaseAppConfigProvider;
import org.chromium.chrome.browser.abp.remote.FirebaseInstallationProvider;
import org.chromium.chrome.browser.abp.remote.FirebaseRealtimeDatabaseStorageProvider;
import org.chromium.chrome.browser.abp.remote.RemoteManager;
import org.chromium.chrome.browser.abp.remote.RemoteManager$LazyHolder;
import org.chromium.chrome.browser.abp.remote.UuidAuthProvider;
import org.chromium.chrome.browser.adblock.analytics.DebugAnalyticsListener;
import org.chromium.chrome.browser.adblock.onboarding.OnboardingHooksImpl;
import org.chromium.chrome.browser.crumbs.CrumbsChromium;

import timber.log.Timber;

/**
 * Starts the program: sets the host's application context and creates the app's singletons.
 */
public class AbpApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        ContextUtils.initApplicationContext(this);

        AppSharedPreferences preferences = new AppSharedPreferences(this);
        PreferencesManager$LazyHolder.sInstance.mPreferences = preferences;
        TemporaryAllowlistManager.clean();

        AppAnalyticsImpl analytics = new AppAnalyticsImpl(preferences,
                new ArrayList<>(Collections.singletonList(new FirebaseAnalyticsProvider(this))),
                new ArrayList<>(Collections.singletonList(new FirebaseCrashProvider())));
        analytics.mListeners.add(new DebugAnalyticsListener());
        AnalyticsManager.init(analytics);
        registerActivityLifecycleCallbacks(new AppUsageTracker());
        CrumbsChromium.init(this);

        FirebaseAppConfigProvider configProvider = new FirebaseAppConfigProvider(preferences);
        AbTestManager.init(configProvider);
        RemoteManager remote = RemoteManager$LazyHolder.sInstance;
        remote.mInstallationProvider = new FirebaseInstallationProvider();
        remote.mAuthProvider = new UuidAuthProvider();
        remote.mConfigProvider = configProvider;
        remote.mStorageProvider = new CombinedStorageProvider(new FirebaseRealtimeDatabaseStorageProvider());
        OnboardingHooksImpl.sInstance = new OnboardingHooksImpl();
    }
}
