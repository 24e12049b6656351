/*
 * Supplies the "What's new" card for the new tab page by choosing the newest changelog for the
 * current locale and wrapping it in a card item. The chosen changelog is kept in the changelog
 * manager's per-locale cache, and the finished card in this rule, so later calls reuse both.
 * Unless forced, the card appears only when the build version matches the changelog and is newer
 * than the last dismissed version.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.chromium.base.BuildInfo;
import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.base.content.ResourcesUtils;
import org.chromium.chrome.browser.abp.changelog.Changelog;
import org.chromium.chrome.browser.abp.changelog.ChangelogItem;
import org.chromium.chrome.browser.abp.changelog.ChangelogItem$State;
import org.chromium.chrome.browser.abp.changelog.ChangelogManager;
import org.chromium.chrome.browser.abp.changelog.ChangelogManager$LazyHolder;
import org.chromium.chrome.browser.abp.changelog.ChangelogUtils;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;

/**
 * Adds "What's new" changelog card.
 */
public final class ChangelogCardRule extends NtpCardRule {

    /**
     * Analytics constants.
     */
    private static final String EVENT_SHOW_CHANGELOG_CARD = "core_show_changelog_card";

    /**
     * Cached instance of the card.
     */
    @Nullable
    public NtpCardItem.ChangelogCardItem mCachedChangelogCardItem;

    /**
     * Returns the cached card when one exists, otherwise builds one; passing true for force skips
     * both version checks but not the changelog lookup.
     */
    @Override
    @Nullable
    public NtpCardItem obtainCard(boolean force) {
        Changelog changelog = null;
        if (mCachedChangelogCardItem != null) {
            changelog = mCachedChangelogCardItem.mChangelogItem.mChangelog;
        } else {
            // Pick the changelog with the highest version for the current locale and cache it.
            ChangelogManager changelogManager = ChangelogManager$LazyHolder.sInstance;
            Locale currentLocale = ResourcesUtils.getCurrentLocale();
            HashMap lastChangelogCache = changelogManager.mLastChangelogCache;
            // The manager's map is keyed by Locale, so a locale change triggers a fresh scan.
            changelog = (Changelog) lastChangelogCache.get(currentLocale);
            if (changelog == null) {
                // Keeps the candidate that compareVersions ranks highest; for example, if the
                // candidates are versions 2.1 and 2.3, then 2.3 wins, and an equal version never
                // replaces the earlier one.
                for (Changelog candidate : (List<Changelog>) changelogManager.loadChangelogs()) {
                    if (changelog == null
                            || ChangelogUtils.compareVersions(candidate.mVersion, changelog.mVersion) > 0) {
                        changelog = candidate;
                    }
                }
                // An empty list leaves changelog null; that null is stored, and requireNonNull
                // then throws.
                lastChangelogCache.put(currentLocale, changelog);
                Objects.requireNonNull(changelog);
            }
        }

        BuildInfo buildInfo = BuildInfo.Holder.sInstance;

        // Show changelog in case version changed only.
        if (!force) {
            // Requires an exact string match between the build's versionName and the changelog
            // version.
            if (!buildInfo.versionName.equals(changelog.mVersion)) {
                return null;
            }
            // Show only if the current version is newer than the last dismissed one.
            String dismissedVersion = PreferencesManager.preferences().mSharedPrefs
                    .getString("changelog_card_dismissed", null);
            // Without a dismissed version the card shows. Otherwise it shows only when
            // compareVersions ranks the build above the stored dismissed version.
            if (dismissedVersion != null
                    && ChangelogUtils.compareVersions(buildInfo.versionName, dismissedVersion) <= 0) {
                return null;
            }
        }

        if (mCachedChangelogCardItem == null) {
            // Four or more log entries start collapsed and can expand, while fewer show fully.
            ChangelogItem$State changelogState =
                    changelog.mLogs.size() >= 4
                    ? ChangelogItem$State.NOT_EXPANDED
                    : ChangelogItem$State.NOT_EXPANDABLE;

            ChangelogItem changelogItem = new ChangelogItem(changelog, changelogState);

            mCachedChangelogCardItem = new NtpCardItem.ChangelogCardItem(changelogItem);

            // Logged only when the card item is first created, not on each later return of the
            // cached item.
            AnalyticsManager.analytics().logEvent(EVENT_SHOW_CHANGELOG_CARD, null);
        }

        return mCachedChangelogCardItem;
    }
}
