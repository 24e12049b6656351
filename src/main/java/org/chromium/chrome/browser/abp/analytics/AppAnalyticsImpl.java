/*
 * Sends analytics events, user properties and crash reports to every registered provider, gated by
 * one enabled flag persisted in shared preferences. The constructor reads the stored flag, true
 * when absent, and pushes it to all providers through setEnabled. enable and disable persist the
 * change first and then do the same. While enabled, logEvent and setUserProperty also run a debug
 * step once per listener. That step does nothing unless the analytics debug-mode preference is on,
 * and then it logs the message and shows it on screen.
 */
package org.chromium.chrome.browser.abp.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.chromium.base.BuildInfo;
import org.chromium.base.ContextUtils;
import org.chromium.base.task.PostTask;
import org.chromium.chrome.browser.abp.preferences.AppPreferences;
import org.chromium.chrome.browser.abp.preferences.AppSharedPreferences;
import org.chromium.chrome.browser.abp.preferences.AppSharedPreferences$$ExternalSyntheticLambda0;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;
import org.chromium.chrome.browser.adblock.analytics.DebugAnalyticsListener$$ExternalSyntheticLambda0;
import org.chromium.chrome.browser.adblock.analytics.EmptyAppAnalyticsListener;
import org.chromium.content_public.browser.UiThreadTaskTraits;
import org.chromium.ui.widget.Toast;

import timber.log.Timber;

public final class AppAnalyticsImpl implements AnalyticsProvider, CrashProvider
{
	public final @NonNull AppPreferences mAppPreferences;
	public final @NonNull List<AnalyticsProvider> mAnalyticsProviders;
	public final @NonNull List<CrashProvider> mCrashProviders;

	/**
	 * The per-listener debug step never uses the listener itself, so with no listeners nothing is
	 * shown, and with two the message is shown twice.
	 */
	public final @NonNull HashSet<EmptyAppAnalyticsListener> mListeners = new HashSet<>();

	public boolean mEnabled;

	public AppAnalyticsImpl(@NonNull AppSharedPreferences appPreferences, @NonNull ArrayList<AnalyticsProvider> analyticsProviders, @NonNull ArrayList<CrashProvider> crashProviders)
	{
		mAppPreferences = appPreferences;
		mAnalyticsProviders = analyticsProviders;
		mCrashProviders = crashProviders;

		// setEnabled runs here unconditionally, so every provider starts in the stored state.
		setEnabled(appPreferences.mSharedPrefs.getBoolean("abp_allow_analytics", true));
	}

	@Override
	public final void enable()
	{
		// Returning early skips a redundant preference write and the toggling of every provider.
		if (mEnabled) return;

		// Persists the new state
		((AppSharedPreferences) mAppPreferences).editValue(new AppSharedPreferences$$ExternalSyntheticLambda0(7, true));
		setEnabled(true);
	}

	@Override
	public final void disable()
	{
		if (!mEnabled) return;

		// Persists the new state
		((AppSharedPreferences) mAppPreferences).editValue(new AppSharedPreferences$$ExternalSyntheticLambda0(7, false));
		setEnabled(false);
	}

	@Override
	public final void logEvent(AnalyticsEvent event)
	{
		// While disabled, the event is dropped, debug output included.
		if (!mEnabled) return;

		forEachAnalyticsProvider(analyticsProvider -> analyticsProvider.logEvent(event));

		// In debug mode the event is logged and shown on screen
		forEachListener(listener -> {
			if (!PreferencesManager.preferences().mSharedPrefs.getBoolean("abp_analytics_debug_mode", false)) return;

			final Bundle params = event.mParams;
			// Params are appended on a new line only when present and non-empty; an event named
			// "open" with no params gives just "open".
			final String message = event.mName + (params != null && !params.isEmpty() ? "\n" + params : "");
			Timber.d("ANALYTICS: %s", message);
			// The on-screen message is posted as a UI-thread task rather than shown directly.
			PostTask.postTask(UiThreadTaskTraits.USER_VISIBLE, new DebugAnalyticsListener$$ExternalSyntheticLambda0(message));
		});
	}

	public final void logEvent(String name, Bundle params)
	{
		logEvent(new AnalyticsEvent(name, params));
	}

	@Override
	public final void setUserProperty(Object value, String name)
	{
		if (!mEnabled) return;

		forEachAnalyticsProvider(analyticsProvider -> analyticsProvider.setUserProperty(value, name));

		// In debug mode the property is logged and shown on screen
		forEachListener(listener -> {
			if (!PreferencesManager.preferences().mSharedPrefs.getBoolean("abp_analytics_debug_mode", false)) return;

			// A missing name or a null value is an error: debug Android builds throw, after
			// providers already got the property, while other builds only log it.
			if (!TextUtils.isEmpty(name) && value != null)
			{
				final String property = String.format("%s=%s", name, value);
				Timber.d("ANALYTICS: USER PROPERTY %s", property);
				// Unlike logEvent, this toast is shown directly on the calling thread.
				Toast.makeText(android.widget.Toast.LENGTH_LONG, ContextUtils.sApplicationContext, property)
						.show();
			}
			else
			{
				if (BuildInfo.isDebugAndroid()) throw new IllegalArgumentException("name and value should be not empty");
				Timber.e("ANALYTICS: LOGGING: name and value should be not empty");
			}
		});
	}

	@Override
	public final void logCrash(Throwable t)
	{
		// Crash reports are dropped too while analytics are disabled.
		if (!mEnabled) return;

		for (CrashProvider crashProvider : mCrashProviders)
		{
			crashProvider.logCrash(t);
		}
	}

	public final void setEnabled(boolean enabled)
	{
		// The field is set before the loops because the consumer reads mEnabled, not the
		// parameter.
		mEnabled = enabled;

		final Consumer<TwoStateProvider> consumer = provider -> {
			if (mEnabled) provider.enable();
			else provider.disable();
		};

		for (AnalyticsProvider provider : mAnalyticsProviders)
		{
			consumer.accept(provider);
		}

		// Crash providers follow the same flag, so disabling analytics also stops crash
		// collection.
		for (CrashProvider provider : mCrashProviders)
		{
			consumer.accept(provider);
		}
	}

	public final void forEachAnalyticsProvider(Consumer<AnalyticsProvider> consumer)
	{
		for (AnalyticsProvider analyticsProvider : mAnalyticsProviders)
		{
			consumer.accept(analyticsProvider);
		}
	}

	/**
	 * Iterates the HashSet, so listeners run in no fixed order.
	 */
	public final void forEachListener(Consumer<EmptyAppAnalyticsListener> consumer)
	{
		for (EmptyAppAnalyticsListener appAnalyticsListener : mListeners)
		{
			consumer.accept(appAnalyticsListener);
		}
	}
}
