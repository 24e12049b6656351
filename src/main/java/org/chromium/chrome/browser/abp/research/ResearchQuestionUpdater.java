/*
 * Question-level edits, one subclass per kind of user action. Each apply checks the question's
 * subtype and returns a new question of that subtype with one field changed. When the action does
 * not apply to the subtype, it returns the same object unchanged.
 */
package org.chromium.chrome.browser.abp.research;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.function.UnaryOperator;

abstract class ResearchQuestionUpdater implements UnaryOperator<ResearchQuestion>
{
  final String mOption;

  ResearchQuestionUpdater(String option)
  {
    mOption = option;
  }

  static final class UpdateByAddingAnswer
      extends ResearchQuestionUpdater
  {
    UpdateByAddingAnswer(String option)
    {
      super(option);
    }

    /**
     * Single choice has radio behaviour: the answer is replaced, for example "A" becomes "B" after
     * adding "B". Multiple choice unions into a copied set, for example {A} plus B gives {A, B},
     * and adding an option already present changes nothing. Open-ended questions are returned
     * unchanged.
     */
    @Override
    public ResearchQuestion apply(ResearchQuestion question)
    {
      if (question instanceof ResearchQuestion$SingleChoice) {
        ResearchQuestion$SingleChoice singleChoice =
            (ResearchQuestion$SingleChoice) question;
        question = new ResearchQuestion$SingleChoice(singleChoice.mId,
                                                     singleChoice.mQuestion,
                                                     singleChoice.mInput,
                                                     singleChoice.mOptions,
                                                     mOption);
      }
      else if (question instanceof ResearchQuestion$MultipleChoice) {
        ResearchQuestion$MultipleChoice multipleChoice =
            (ResearchQuestion$MultipleChoice) question;
        // The set is copied so the previous question's set is not mutated and the earlier form
        // stays intact.
        Set<String> answers = new HashSet<>(multipleChoice.mAnswers);
        answers.add(mOption);
        question = new ResearchQuestion$MultipleChoice(multipleChoice.mId,
                                                       multipleChoice.mQuestion,
                                                       multipleChoice.mInput,
                                                       multipleChoice.mOptions,
                                                       answers);
      }
      return question;
    }
  }

  static final class UpdateByRemovingAnswer
      extends ResearchQuestionUpdater
  {
    UpdateByRemovingAnswer(String option)
    {
      super(option);
    }

    @Override
    public ResearchQuestion apply(ResearchQuestion question)
    {
      // Only multiple choice supports removal. Single-choice answers and open-ended questions are
      // returned unchanged, and removing an absent option leaves the set content unchanged.
      if (question instanceof ResearchQuestion$MultipleChoice) {
        ResearchQuestion$MultipleChoice multipleChoice =
            (ResearchQuestion$MultipleChoice) question;
        Set<String> answers = new HashSet<>(multipleChoice.mAnswers);
        answers.remove(mOption);
        question = new ResearchQuestion$MultipleChoice(multipleChoice.mId,
                                                       multipleChoice.mQuestion,
                                                       multipleChoice.mInput,
                                                       multipleChoice.mOptions,
                                                       answers);
      }
      return question;
    }
  }

  static final class UpdateByTextingAnswer
      extends ResearchQuestionUpdater
  {
    UpdateByTextingAnswer(String option)
    {
      super(option);
    }

    @Override
    public ResearchQuestion apply(ResearchQuestion question)
    {
      // Replaces only the input text and keeps the length limit and hint; the selected answer is
      // untouched. Nothing here checks the text against mMaxLength. A choice question without an
      // input still comes back as a new object with the same fields.
      if (question instanceof ResearchQuestion$SingleChoice) {
        ResearchQuestion$SingleChoice singleChoice =
            (ResearchQuestion$SingleChoice) question;
        var input = singleChoice.mInput;
        if (input != null) {
          input = new ResearchQuestionInput(
              input.mMaxLength, mOption, input.mHint);
        }
        question = new ResearchQuestion$SingleChoice(singleChoice.mId,
                                                     singleChoice.mQuestion,
                                                     input,
                                                     singleChoice.mOptions,
                                                     singleChoice.mAnswer);
      }
      else if (question instanceof ResearchQuestion$MultipleChoice) {
        ResearchQuestion$MultipleChoice multipleChoice =
            (ResearchQuestion$MultipleChoice) question;
        var input = multipleChoice.mInput;
        if (input != null) {
          input = new ResearchQuestionInput(
              input.mMaxLength, mOption, input.mHint);
        }
        question = new ResearchQuestion$MultipleChoice(multipleChoice.mId,
                                                       multipleChoice.mQuestion,
                                                       input,
                                                       multipleChoice.mOptions,
                                                       multipleChoice.mAnswers);
      }
      else if (question instanceof ResearchQuestion$OpenEnd) {
        ResearchQuestion$OpenEnd openEnd =
            (ResearchQuestion$OpenEnd) question;
        var input = openEnd.mInput;
        // Open-ended questions require an input; a null one throws NullPointerException before any
        // copy is made.
        Objects.requireNonNull(input);
        input = new ResearchQuestionInput(
            input.mMaxLength, mOption, input.mHint);
        question = new ResearchQuestion$OpenEnd(
            openEnd.mId, openEnd.mQuestion, input);
      }
      return question;
    }
  }
}
