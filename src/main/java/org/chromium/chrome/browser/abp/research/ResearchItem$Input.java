/*
 * Represents a free-text answer field in the research list, holding the owning question id, typed
 * text, hint and a maximum length. Identity and content are split: equals and hashCode use id,
 * hint and limit, while contentEquals also requires the text to match.
 */
package org.chromium.chrome.browser.abp.research;

import java.util.Objects;

public final class ResearchItem$Input extends ResearchItem$Question {
    public final String mHint;
    public final int mMaxLength;

    public ResearchItem$Input(String questionId, int maxLength, String text, String hint) {
        super(questionId, text);
        mHint = hint;
        mMaxLength = maxLength;
    }

    @Override
    public final boolean contentEquals(Object other) {
        if (equals(other)) {
            ResearchItem$Input that = (ResearchItem$Input) other;
            return Objects.equals(mText, that.mText);
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResearchItem$Input)) {
            return false;
        }

        ResearchItem$Input that = (ResearchItem$Input) other;
        // Text is left out, so an item whose typed answer changes stays the same item and only its
        // contents differ.
        return Objects.equals(mQuestionId, that.mQuestionId)
                && Objects.equals(mHint, that.mHint)
                && mMaxLength == that.mMaxLength;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(mQuestionId, mHint, mMaxLength);
    }
}
