/*
 * Passes AnalyticsProvider calls to Firebase Analytics. enable and disable switch collection on
 * and off, events pass their name and params, and user property values are turned into strings.
 */
package org.chromium.chrome.browser.abp.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsProvider implements AnalyticsProvider
{
	@NonNull public final FirebaseAnalytics mFirebaseAnalytics;

	public FirebaseAnalyticsProvider(@NonNull Context context)
	{
		// The application context is passed on, whatever context the caller gave.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
	}

	@Override
	public final void enable()
	{
		mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
	}

	@Override
	public final void disable()
	{
		mFirebaseAnalytics.setAnalyticsCollectionEnabled(false);
	}

	@Override
	public final void logEvent(AnalyticsEvent event)
	{
		mFirebaseAnalytics.logEvent(event.mName, event.mParams);
	}

	@Override
	public final void setUserProperty(Object value, String name)
	{
		// String.valueOf turns a null value into the text "null" rather than clearing the
		// property.
		mFirebaseAnalytics.setUserProperty(name, String.valueOf(value));
	}
}
