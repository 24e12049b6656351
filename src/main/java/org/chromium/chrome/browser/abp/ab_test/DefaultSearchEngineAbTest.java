/*
 * Parses the default search engine test value into a revert flag, an enabled flag and a search
 * engine keyword.
 */
package org.chromium.chrome.browser.abp.ab_test;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Objects;

import org.chromium.chrome.browser.abp.remote.RemoteConfig;

public final class DefaultSearchEngineAbTest extends BaseDataAbTest
{
	/**
	 * A value not in this map leaves mKeyword null even when mEnabled is true, for example
	 * "startpage" gives enabled with no keyword.
	 */
	public static final HashMap<String, String> SEARCH_ENGINE_KEYWORD_MAP = new HashMap<String, String>()
	{
		{
			put("google", "google.com");
			put("yahoo", "yahoo.com");
			put("bing", "bing.com");
			put("duckduckgo", "duckduckgo.com");
			put("ecosia", "ecosia.org");
		}
	};

	public final boolean mRevert;
	public final boolean mEnabled;
	@Nullable public final String mKeyword;


	public DefaultSearchEngineAbTest(@NonNull RemoteConfig remoteConfig)
	{
		super(remoteConfig);
		final String value = (String) remoteConfig.mValue;

		mRevert = Objects.equals(value, "revert");
		// Null, empty, "default" and "revert" all leave the test disabled; for example "bing"
		// gives mEnabled true and mKeyword "bing.com".
		mEnabled = !mRevert && !TextUtils.isEmpty(value) && !Objects.equals(value, "default");
		mKeyword = SEARCH_ENGINE_KEYWORD_MAP.get(value);
	}
}
