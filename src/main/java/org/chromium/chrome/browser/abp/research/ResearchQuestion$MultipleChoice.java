package org.chromium.chrome.browser.abp.research;

import java.util.List;
import java.util.Set;

public final class ResearchQuestion$MultipleChoice extends ResearchQuestion {
    public final Set<String> mAnswers;
    public final List<String> mOptions;

    public ResearchQuestion$MultipleChoice(String id, String question, ResearchQuestionInput input,
            List<String> options, Set<String> answers) {
        super(id, question, input);
        mOptions = options;
        mAnswers = answers;
    }
}
