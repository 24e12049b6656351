/*
 * Selectable answer option holding a question id, text and a checked flag. Two options are the
 * same item when id and text match, and contentEquals then compares the flag; getText throws
 * NullPointerException on null text.
 */
package org.chromium.chrome.browser.abp.research;

import java.util.Objects;

public abstract class ResearchItem$Option extends ResearchItem$Question {
    public final boolean mChecked;

    public ResearchItem$Option(String questionId, String text, boolean checked) {
        super(questionId, text);
        mChecked = checked;
    }

    @Override
    public final boolean contentEquals(Object other) {
        if (equals(other)) {
            ResearchItem$Option that = (ResearchItem$Option) other;
            return mChecked == that.mChecked;
        }
        return false;
    }

    @Override
    public final String getText() {
        return Objects.requireNonNull(super.getText());
    }
}
