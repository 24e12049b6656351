/*
 * Passes crash reporting to Firebase Crashlytics: enable and disable switch collection, and
 * logCrash records the throwable as a non-fatal exception.
 */
package org.chromium.chrome.browser.abp.analytics;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class FirebaseCrashProvider implements CrashProvider
{
	/**
	 * The Crashlytics instance is fetched once, when the provider is built.
	 */
	@NonNull public final FirebaseCrashlytics mFirebaseCrashlytics = FirebaseCrashlytics.getInstance();

	@Override
	public final void enable()
	{
		mFirebaseCrashlytics.setCrashlyticsCollectionEnabled(true);
	}

	@Override
	public final void disable()
	{
		mFirebaseCrashlytics.setCrashlyticsCollectionEnabled(false);
	}

	@Override
	public final void logCrash(Throwable t)
	{
		mFirebaseCrashlytics.recordException(t);
	}
}
