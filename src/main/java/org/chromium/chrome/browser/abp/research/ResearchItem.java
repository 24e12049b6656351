package org.chromium.chrome.browser.abp.research;

/**
 * One row of the research form list. Identity is equals; contentEquals also compares what a row
 * shows, and by default is the same as equals.
 */
public abstract class ResearchItem {
    public boolean contentEquals(Object other) {
        return equals(other);
    }
}
