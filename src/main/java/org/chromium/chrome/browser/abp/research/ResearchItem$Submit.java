/*
 * Submit button entry in the research list, holding its label and whether it can be pressed.
 * Identity rests on the label alone, so toggling mEnabled leaves the same item in place and
 * contentEquals reports the change.
 */
package org.chromium.chrome.browser.abp.research;

import java.util.Objects;

public final class ResearchItem$Submit extends ResearchItem {
    public final boolean mEnabled;
    public final String mText;

    public ResearchItem$Submit(String text, boolean enabled) {
        mText = text;
        mEnabled = enabled;
    }

    @Override
    public final boolean contentEquals(Object other) {
        if (equals(other)) {
            ResearchItem$Submit that = (ResearchItem$Submit) other;
            return mEnabled == that.mEnabled;
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResearchItem$Submit)) {
            return false;
        }

        ResearchItem$Submit that = (ResearchItem$Submit) other;
        // Two submit items with equal labels, including both null, count as the same item.
        return Objects.equals(mText, that.mText);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(mText);
    }
}
