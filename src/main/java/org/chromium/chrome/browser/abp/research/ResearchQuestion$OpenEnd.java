/*
 * Question answered only by free text; getInput throws NullPointerException when no input was
 * given, so one is required.
 */
package org.chromium.chrome.browser.abp.research;

import java.util.Objects;

public final class ResearchQuestion$OpenEnd extends ResearchQuestion {

    public ResearchQuestion$OpenEnd(String id, String question, ResearchQuestionInput input) {
        super(id, question, input);
    }

    @Override
    public final ResearchQuestionInput getInput() {
        return Objects.requireNonNull(mInput);
    }
}
