/*
 * Builds the typed A/B test objects, each from the string remote config stored under that test's
 * key. Every getter creates a new object and does not cache it. Each object parses the config
 * value in its constructor, so its fields are fixed once built.
 */
package org.chromium.chrome.browser.abp.ab_test;

import androidx.annotation.NonNull;

import org.chromium.chrome.browser.abp.remote.AppConfigProvider;
import org.chromium.chrome.browser.abp.remote.FirebaseAppConfigProvider;

public final class AppAbTestImpl
{
	public @NonNull final AppConfigProvider mConfigProvider;

	public AppAbTestImpl(@NonNull FirebaseAppConfigProvider configProvider)
	{
		mConfigProvider = configProvider;
	}

	public final @NonNull CrumbsOnboardingAbTest getCrumbsOnboardingAbTest()
	{
		// The config is read through the static provider method at call time, so every call
		// re-reads it and returns a new object.
		return new CrumbsOnboardingAbTest(FirebaseAppConfigProvider.getStringRemoteConfig("ab_test_crumbs_onboarding"));
	}

	@NonNull
	public final DefaultSearchEngineAbTest getDefaultSearchEngineAbTest()
	{
		return new DefaultSearchEngineAbTest(FirebaseAppConfigProvider.getStringRemoteConfig("ab_test_default_search_engine"));
	}

	@NonNull
	public final ResearchFormAbTest getResearchFormAbTest()
	{
		return new ResearchFormAbTest(FirebaseAppConfigProvider.getStringRemoteConfig("ab_test_research_form"));
	}

	@NonNull
	public final SubscriptionDownloadAbTest getSubscriptionDownloadAbTest()
	{
		return new SubscriptionDownloadAbTest(FirebaseAppConfigProvider.getStringRemoteConfig("ab_test_subscription_download"));
	}
}
