package org.chromium.chrome.browser.abp.research;

import java.util.List;

public final class ResearchQuestion$SingleChoice extends ResearchQuestion {
    public final String mAnswer;
    public final List<String> mOptions;

    public ResearchQuestion$SingleChoice(String id, String question, ResearchQuestionInput input,
            List<String> options, String answer) {
        super(id, question, input);
        mOptions = options;
        mAnswer = answer;
    }
}
