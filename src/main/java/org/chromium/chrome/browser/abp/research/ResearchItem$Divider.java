package org.chromium.chrome.browser.abp.research;

/**
 * Carries no data, so any two dividers are the same item.
 */
public final class ResearchItem$Divider extends ResearchItem {
    @Override
    public final boolean equals(Object other) {
        return other instanceof ResearchItem$Divider;
    }

    @Override
    public final int hashCode() {
        return ResearchItem$Divider.class.hashCode();
    }
}
