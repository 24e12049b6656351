package org.chromium.chrome.browser.abp.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AnalyticsEvent
{
	public final @NonNull String mName;
	public final @Nullable Bundle mParams;

	public AnalyticsEvent(@NonNull String name, @Nullable Bundle params)
	{
		mName = name;
		mParams = params;
	}
}
