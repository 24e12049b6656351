/*
 * Keeps one process-wide AbTestManager whose AppAbTestImpl is set by init and read by abTest. init
 * must run first, or abTest throws IllegalStateException.
 */
package org.chromium.chrome.browser.abp.ab_test;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.chromium.chrome.browser.abp.remote.FirebaseAppConfigProvider;

public final class AbTestManager
{
	public @Nullable AppAbTestImpl mAbTest;

	public static void init(@NonNull FirebaseAppConfigProvider configProvider)
	{
		// A second call to init replaces the previous AppAbTestImpl on the shared instance.
		AbTestManager$LazyHolder.sInstance.mAbTest = new AppAbTestImpl(configProvider);
	}

	public static @NonNull AppAbTestImpl abTest()
	{
		var instance = AbTestManager$LazyHolder.sInstance;

		var abTest = instance.mAbTest;
		if (abTest == null) throw new IllegalStateException("Calling getAbTest() before init() was called");

		return abTest;
	}
}
