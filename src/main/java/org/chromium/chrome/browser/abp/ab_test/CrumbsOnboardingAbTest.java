/*
 * Wraps the onboarding test's remote config without parsing it; its value is reachable only
 * through the inherited mRemoteConfig.
 */
package org.chromium.chrome.browser.abp.ab_test;

import androidx.annotation.NonNull;

import org.chromium.chrome.browser.abp.remote.RemoteConfig;

public final class CrumbsOnboardingAbTest extends BaseDataAbTest
{
	public CrumbsOnboardingAbTest(@NonNull RemoteConfig remoteConfig)
	{
		super(remoteConfig);
	}
}
