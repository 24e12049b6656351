/*
 * Heading entry tied to a question; its text must be non-null, since getText throws
 * NullPointerException otherwise.
 */
package org.chromium.chrome.browser.abp.research;

import java.util.Objects;

public final class ResearchItem$Title extends ResearchItem$Question {
    public ResearchItem$Title(String questionId, String text) {
        super(questionId, text);
    }

    @Override
    public final String getText() {
        return Objects.requireNonNull(super.getText());
    }
}
