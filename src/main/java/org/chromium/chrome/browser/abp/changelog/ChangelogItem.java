/*
 * Pairs a Changelog with its display state for one list row. Equality and hash use only the
 * changelog, and so only its version. The same entry in another state still counts as the same
 * item, and the diff callback compares state separately.
 */
package org.chromium.chrome.browser.abp.changelog;

import java.util.Objects;

public final class ChangelogItem {
    public final ChangelogItem$State mState;
    public final Changelog mChangelog;

    public ChangelogItem(Changelog changelog, ChangelogItem$State state) {
        this.mChangelog = changelog;
        this.mState = state;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if(this == obj) {
            result = true;
        }
        else if(!(obj instanceof ChangelogItem)) {
            result = false;
        }
        else {
            result = Objects.equals(this.mChangelog, ((ChangelogItem)obj).mChangelog);
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.mChangelog});
    }
}
