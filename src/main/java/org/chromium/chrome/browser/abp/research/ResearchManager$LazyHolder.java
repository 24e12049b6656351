/*
 * Holds the single ResearchManager, created when this class is first initialized.
 */
package org.chromium.chrome.browser.abp.research;

public abstract class ResearchManager$LazyHolder {
    public static final ResearchManager sInstance = new ResearchManager();
}
