package org.chromium.chrome.browser.abp.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ResearchRulesTest {
    private static final List<String> OPTIONS = Arrays.asList("a", "b", "c");

    private static ResearchForm form(ResearchQuestion... questions) {
        return new ResearchForm("f", "T", "D", "1 min", "Go", "Send", Arrays.asList(questions));
    }

    @Test
    public void choiceUpdatersReplaceAddAndRemoveAnswersOnACopy() {
        Set<String> answers = new HashSet<>(Collections.singleton("a"));
        ResearchQuestion open = new ResearchQuestion$OpenEnd("o", "Q", new ResearchQuestionInput(0, "x", null));
        ResearchForm before = form(new ResearchQuestion$SingleChoice("s", "Q", null, OPTIONS, "a"),
                new ResearchQuestion$MultipleChoice("m", "Q", null, OPTIONS, answers), open);

        ResearchForm after = new ResearchFormUpdater.UpdateByAddingAnswer("s", "b").apply(before);
        after = new ResearchFormUpdater.UpdateByRemovingAnswer("s", "b").apply(after);
        after = new ResearchFormUpdater.UpdateByAddingAnswer("m", "b").apply(after);
        after = new ResearchFormUpdater.UpdateByAddingAnswer("m", "b").apply(after);
        after = new ResearchFormUpdater.UpdateByRemovingAnswer("m", "a").apply(after);
        after = new ResearchFormUpdater.UpdateByRemovingAnswer("m", "c").apply(after);
        after = new ResearchFormUpdater.UpdateByAddingAnswer("o", "b").apply(after);

        assertEquals("b", ((ResearchQuestion$SingleChoice) after.mQuestions.get(0)).mAnswer);
        assertEquals(Collections.singleton("b"), ((ResearchQuestion$MultipleChoice) after.mQuestions.get(1)).mAnswers);
        assertSame(open, after.mQuestions.get(2));
        assertEquals(Collections.singleton("a"), answers);
        assertEquals("a", ((ResearchQuestion$SingleChoice) before.mQuestions.get(0)).mAnswer);
    }

    @Test
    public void textingKeepsLimitHintAndAnswersAndNeedsAnInput() {
        ResearchQuestionInput input = new ResearchQuestionInput(20, null, "hint");
        ResearchForm after = new ResearchFormUpdater.UpdateByTextingAnswer("s", "typed").apply(
                form(new ResearchQuestion$SingleChoice("s", "Q", input, OPTIONS, "Other"),
                        new ResearchQuestion$SingleChoice("n", "Q", null, OPTIONS, "a")));
        after = new ResearchFormUpdater.UpdateByTextingAnswer("n", "typed").apply(after);

        ResearchQuestion$SingleChoice single = (ResearchQuestion$SingleChoice) after.mQuestions.get(0);
        assertEquals("typed", single.mInput.mText);
        assertEquals(20, single.mInput.mMaxLength);
        assertEquals("hint", single.mInput.mHint);
        assertEquals("Other", single.mAnswer);
        assertNull(after.mQuestions.get(1).mInput);
        assertNull(input.mText);

        ResearchForm open = new ResearchFormUpdater.UpdateByTextingAnswer("o", "t").apply(
                form(new ResearchQuestion$OpenEnd("o", "Q", input)));
        assertEquals("t", open.mQuestions.get(0).getInput().mText);
        assertThrows(NullPointerException.class, () -> new ResearchFormUpdater.UpdateByTextingAnswer("o", "t")
                .apply(form(new ResearchQuestion$OpenEnd("o", "Q", null))));
    }
}
