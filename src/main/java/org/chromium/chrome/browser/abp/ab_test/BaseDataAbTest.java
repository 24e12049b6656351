/*
 * Common base for the A/B test classes, holding the RemoteConfig each test was built from for
 * subclasses to parse.
 */
package org.chromium.chrome.browser.abp.ab_test;

import androidx.annotation.NonNull;

import org.chromium.chrome.browser.abp.remote.RemoteConfig;

public abstract class BaseDataAbTest
{
	@NonNull
	public final RemoteConfig mRemoteConfig;

	public BaseDataAbTest(@NonNull RemoteConfig remoteConfig)
	{
		mRemoteConfig = remoteConfig;
	}
}
