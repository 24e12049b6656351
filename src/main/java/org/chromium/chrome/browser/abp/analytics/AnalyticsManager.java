package org.chromium.chrome.browser.abp.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AnalyticsManager
{
	public @Nullable AppAnalyticsImpl mAnalytics;

	public static void init(@NonNull AppAnalyticsImpl analytics)
	{
		AnalyticsManager$LazyHolder.sInstance.mAnalytics = analytics;
	}

	public static @NonNull AppAnalyticsImpl analytics()
	{
		var analytics = AnalyticsManager$LazyHolder.sInstance.mAnalytics;
		if (analytics == null) throw new IllegalStateException("Calling getAnalytics() before init() was called");

		return analytics;
	}

	public static @NonNull AnalyticsManager getInstance()
	{
		return AnalyticsManager$LazyHolder.sInstance;
	}

	public final void logException(Throwable t)
	{
		analytics().logCrash(t);
	}

	public final void logEventWithBooleanParam(String event, String paramName, boolean value)
	{
		final Bundle params = new Bundle();
		params.putBoolean(paramName, value);
		analytics().logEvent(event, params);
	}
}
