/*
 * Parses the research form test value into an enabled flag, an optional external URL and a user
 * property string.
 */
package org.chromium.chrome.browser.abp.ab_test;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import org.chromium.chrome.browser.abp.remote.RemoteConfig;

public final class ResearchFormAbTest extends BaseDataAbTest
{
	@Nullable public final String mUserProperty;

	public final boolean mEnabled;

	@Nullable public String mExternalUrl;

	public ResearchFormAbTest(@NonNull RemoteConfig remoteConfig)
	{
		super(remoteConfig);
		final String value = (String) remoteConfig.mValue;

		mEnabled = !TextUtils.isEmpty(value) && !Objects.equals(value, "default");
		// "hardcoded" enables the form with no external URL; any other enabled value is taken as
		// the URL itself.
		if (mEnabled && !Objects.equals(value, "hardcoded")) mExternalUrl = value;

		// The property is "external" when a URL was set, otherwise the raw value, so null,
		// "default" and "hardcoded" pass through unchanged.
		mUserProperty = (mExternalUrl != null)
						? "external"
						: value;
	}
}
