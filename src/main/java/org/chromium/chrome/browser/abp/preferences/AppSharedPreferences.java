/*
 * Stores app settings in a private SharedPreferences file, with each write staged on an editor and
 * then applied asynchronously; the filter-hit consent flag is read instead from the browser
 * profile's user prefs.
 */
package org.chromium.chrome.browser.abp.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.util.Consumer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.chromium.chrome.browser.adblock.preferences.PreferencesHooksImpl;
import org.chromium.chrome.browser.profiles.Profile;
import org.chromium.components.user_prefs.UserPrefs;

public final class AppSharedPreferences implements AppPreferences {
    public final SharedPreferences mSharedPrefs;

    public AppSharedPreferences(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The file name is the package name plus _preferences, so a package com.example uses
        // com.example_preferences.
        this.mSharedPrefs = applicationContext.getSharedPreferences(applicationContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public final void addResearchCompletedId(String researchId) {
        // An empty default means the first answered id starts a new set.
        Set<String> set = Collections.emptySet();
        SharedPreferences sharedPreferences = this.mSharedPrefs;
        Set<String> stringSet = sharedPreferences.getStringSet("abp_research_answered_ids", set);
        // The returned set must not be modified, so work on a copy.
        HashSet<String> answeredIds = new HashSet<>(stringSet);
        answeredIds.add(researchId);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putStringSet("abp_research_answered_ids", answeredIds);
        edit.apply();
    }

    /**
     * Opens one editor, lets the consumer stage its changes, then applies them together; for
     * example a boolean writer with key id 0 sets abp_clear_data_on_exit.
     */
    public final void editValue(Consumer consumer) {
        SharedPreferences sharedPreferences = this.mSharedPrefs;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        consumer.accept(edit);
        edit.apply();
    }

    public final void setResearchCardLastDisplayed(long time) {
        editValue(new AppSharedPreferences$$ExternalSyntheticLambda1(3, time));
    }

    public final boolean isDomainsAndFilterHitsCollectionEnabled() {
        PreferencesHooksImpl.get();
        // The consent flag comes from the last used regular profile's user prefs, not from this
        // file.
        return UserPrefs.get(Profile.getLastUsedRegularProfile()).getBoolean("abb_reporting.filter_hit.collection_consent_given");
    }
}
