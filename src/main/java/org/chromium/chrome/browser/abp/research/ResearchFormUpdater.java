/*
 * Form-level edits aimed at one question. Each subclass pairs a question id with an option or
 * text, and its apply delegates to ResearchFormUtils.updateAnswer with the matching
 * ResearchQuestionUpdater, returning a new form. Instances are handed to
 * ResearchFormViewModel.updateResearchForm.
 */
package org.chromium.chrome.browser.abp.research;

import java.util.function.UnaryOperator;

abstract class ResearchFormUpdater implements UnaryOperator<ResearchForm>
{
  final String mQuestionId;
  /**
   * For UpdateByTextingAnswer this holds the typed text, not an option.
   */
  final String mOption;

  ResearchFormUpdater(String questionId, String option)
  {
    mQuestionId = questionId;
    mOption = option;
  }

  static final class UpdateByAddingAnswer extends ResearchFormUpdater
  {
    UpdateByAddingAnswer(String questionId, String option)
    {
      super(questionId, option);
    }

    @Override
    public ResearchForm apply(ResearchForm form)
    {
      // An id that matches no question leaves every question as it was, but a new ResearchForm
      // object is still returned.
      return ResearchFormUtils.updateAnswer(form, mQuestionId, new ResearchQuestionUpdater.UpdateByAddingAnswer(mOption));
    }
  }

  static final class UpdateByRemovingAnswer extends ResearchFormUpdater
  {
    UpdateByRemovingAnswer(String questionId, String option)
    {
      super(questionId, option);
    }

    @Override
    public ResearchForm apply(ResearchForm form)
    {
      return ResearchFormUtils.updateAnswer(form, mQuestionId, new ResearchQuestionUpdater.UpdateByRemovingAnswer(mOption));
    }
  }

  static final class UpdateByTextingAnswer extends ResearchFormUpdater
  {
    UpdateByTextingAnswer(String questionId, String option)
    {
      super(questionId, option);
    }

    @Override
    public ResearchForm apply(ResearchForm form)
    {
      return ResearchFormUtils.updateAnswer(form, mQuestionId, new ResearchQuestionUpdater.UpdateByTextingAnswer(mOption));
    }
  }
}
