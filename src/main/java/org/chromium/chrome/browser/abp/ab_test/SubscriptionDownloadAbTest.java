/*
 * Parses the subscription download test value into URL parameters and a user property string.
 */
package org.chromium.chrome.browser.abp.ab_test;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import org.chromium.chrome.browser.abp.remote.RemoteConfig;

public final class SubscriptionDownloadAbTest extends BaseDataAbTest
{
	@NonNull public final String mUrlParams;
	@Nullable public final String mUserProperty;


	public SubscriptionDownloadAbTest(@NonNull RemoteConfig remoteConfig)
	{
		super(remoteConfig);

		String value = (String) remoteConfig.mValue;
		// Null, empty or "default" give empty params; any other value is used as-is.
		mUrlParams = (TextUtils.isEmpty(value) || Objects.equals(value, "default"))
					 ? ""
					 : value;

		value = (String) remoteConfig.mValue;
		// Only values containing "&experiment_id=" are stripped, and then both parameter names go,
		// so "&experiment_id=7&variant_id=2" becomes "72". A null value gives a null property.
		if (!TextUtils.isEmpty(value) && value.contains("&experiment_id="))
		{
			value = value.replaceAll("&experiment_id=", "");
			value = value.replaceAll("&variant_id=", "");
		}
		mUserProperty = value;
	}
}
