/*
 * Shared base for items tied to a question, holding its id and display text. equals and hashCode
 * both go through getText rather than the field, so a subclass that overrides getText changes
 * comparison too, and an Option or Title with null text fails there.
 */
package org.chromium.chrome.browser.abp.research;

import java.util.Objects;

public abstract class ResearchItem$Question extends ResearchItem {
    public final String mQuestionId;
    public final String mText;

    public ResearchItem$Question(String questionId, String text) {
        mQuestionId = questionId;
        mText = text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResearchItem$Question)) {
            return false;
        }
        ResearchItem$Question that = (ResearchItem$Question) other;
        return Objects.equals(mQuestionId, that.mQuestionId)
                && Objects.equals(getText(), that.getText());
    }

    @Override
    public int hashCode() {
        return Objects.hash(mQuestionId, getText());
    }

    public String getText() {
        return mText;
    }
}
