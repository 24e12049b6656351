/*
 * Holds one changelog entry parsed by ChangelogManager: its version, icon key, title and log
 * lines. Equality and hash rest on the version alone, so two entries with equal versions are equal
 * even when their titles or logs differ. ChangelogItem and the diff callback depend on this.
 */
package org.chromium.chrome.browser.abp.changelog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class Changelog {
    public final String mVersion;
    public final String mIcon;
    public final String mTitle;
    public final List mLogs;

    public Changelog(ArrayList changelogLines, String version, String icon, String title) {
        this.mVersion = version;
        this.mIcon = icon;
        this.mTitle = title;
        this.mLogs = changelogLines;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if(this == obj) {
            result = true;
        }
        else if(!(obj instanceof Changelog)) {
            result = false;
        }
        else {
            result = Objects.equals(this.mVersion, ((Changelog)obj).mVersion);
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.mVersion});
    }
}
