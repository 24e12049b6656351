/*
 * Holds the single ChangelogManager, created when this class is first initialized.
 */
package org.chromium.chrome.browser.abp.changelog;

public abstract class ChangelogManager$LazyHolder {
    public static final ChangelogManager sInstance;

    static {
        sInstance = new ChangelogManager();
    }
}
