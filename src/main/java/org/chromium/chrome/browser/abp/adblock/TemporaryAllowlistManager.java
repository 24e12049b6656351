/*
 * Handles domains that are allowed only temporarily. clean passes each domain stored in shared
 * preferences to a native call, then stores an empty set. filterTemporaryDomains returns a copy of
 * a list without the domains held in mDomains.
 */
package org.chromium.chrome.browser.abp.adblock;

import J.N;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.chromium.chrome.browser.abp.preferences.AppSharedPreferences;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;
import org.chromium.chrome.browser.adblock.AdblockHooksImpl;
import org.chromium.components.adblock.AdblockController;

public final class TemporaryAllowlistManager
{
	public final @NonNull HashSet<String> mDomains = new HashSet<>();

	public static void clean()
	{
		AppSharedPreferences preferences = PreferencesManager.preferences();
		Set<String> temporaryAllowedDomains = preferences.mSharedPrefs.getStringSet("abp_temporary_allowed_domains", Collections.emptySet());

		for (String domain : temporaryAllowedDomains)
		{
			AdblockHooksImpl.get();
			AdblockController.getInstance();
			// Native call for each temporarily allowed domain
			N.MCS3fn8K(domain);
		}

		// The stored set is emptied only after every stored domain has gone through the native
		// call; apply writes it asynchronously.
		SharedPreferences.Editor editor = PreferencesManager.preferences().mSharedPrefs.edit();
		editor.putStringSet("abp_temporary_allowed_domains", Collections.emptySet());
		editor.apply();
	}

	@NonNull public final ArrayList<String> filterTemporaryDomains(@NonNull final List<String> domains)
	{
		// The copy leaves the caller's list untouched; remove drops only the first match, so a
		// domain listed twice keeps one copy.
		final ArrayList<String> result = new ArrayList<>(domains);

		for (String domain : mDomains)
		{
			result.remove(domain);
		}

		return result;
	}
}
