/*
 * Rebuilds a form with each question whose id matches replaced by the operator's result.
 */
package org.chromium.chrome.browser.abp.research;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

public abstract class ResearchFormUtils
{
  public static ResearchForm updateAnswer(ResearchForm form,
                                          String questionId,
                                          UnaryOperator<ResearchQuestion> operator)
  {
    // A fresh list is built, so the old form's list is not modified. Unmatched questions are
    // reused by reference. Every question with an equal id is transformed, and Objects.equals lets
    // a null questionId match a question whose id is null.
    List<ResearchQuestion> questions = new ArrayList<>();
    for (ResearchQuestion question : form.mQuestions) {
      if (Objects.equals(question.mId, questionId)) {
        question = operator.apply(question);
      }
      questions.add(question);
    }
    return new ResearchForm(form.mId,
                            form.mTitle,
                            form.mDescription,
                            form.mDuration,
                            form.mStartText,
                            form.mSubmitText,
                            questions);
  }
}
