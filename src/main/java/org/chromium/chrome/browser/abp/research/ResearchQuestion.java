package org.chromium.chrome.browser.abp.research;

/**
 * A question of a research form. mInput, when present, holds the typed text.
 */
public abstract class ResearchQuestion {
    public final String mId;
    public final ResearchQuestionInput mInput;
    public final String mQuestion;

    public ResearchQuestion(String id, String question, ResearchQuestionInput input) {
        mId = id;
        mQuestion = question;
        mInput = input;
    }

    public ResearchQuestionInput getInput() {
        return mInput;
    }
}
