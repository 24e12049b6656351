/*
 * Shows a research form as a scrollable list and finishes when a submit event arrives. The form
 * lives in the activity's ResearchFormViewModel. Each new form value retitles the toolbar and is
 * flattened into ResearchItem rows. For each question these are a title, its options, an optional
 * text input and a divider, and a submit row comes last. The rows go to ResearchQuestionAdapter,
 * which also receives the model. A separate submit-event LiveData ends the activity.
 */
package org.chromium.chrome.browser.abp.research;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.galvovo.browser.beta.R;
import org.chromium.chrome.browser.abp.base_ui.app.BaseSheetActivity;
import org.chromium.chrome.browser.abp.base_ui.widget.ReusableItemAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ResearchFormActivity extends BaseSheetActivity
{
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // ViewModelProvider scoped to this activity returns the same model across configuration
    // changes, so the form load started in the model's constructor is not repeated on recreation.
    ResearchFormViewModel model =
        new ViewModelProvider(this).get(ResearchFormViewModel.class);
    // Layout resource of this activity
    setContentView(R.layout.abp_research_form_activity);
    // Views can only be looked up after setContentView; before it findViewById returns null.
    var toolbar = (Toolbar) findViewById(R.id.abp_base_ui_sheet_toolbar);
    var list =
        (RecyclerView) findViewById(R.id.abp_research_form_activity_list);
    model.mResearchForm.observe(this, form -> {
      toolbar.setTitle(form.mTitle);
      // The duration text may carry HTML markup, so it is rendered with HtmlCompat in legacy mode
      // instead of being set as plain text.
      toolbar.setSubtitle(HtmlCompat.fromHtml(form.mDuration, HtmlCompat.FROM_HTML_MODE_LEGACY));
    });
    list.setItemAnimator(new ReusableItemAnimator());
    var adapter = new ResearchQuestionAdapter(model);
    list.setAdapter(adapter);
    // Builds the list items from the questions; submitting is enabled once
    // any question has an answer.
    model.mResearchForm.observe(
        this,
        form -> {
          // The whole row list is rebuilt from scratch for every emitted form value.
          List<ResearchItem> items = new ArrayList<>();
          boolean hasAnswer = false;
          for (ResearchQuestion question : form.mQuestions) {
            String questionId = question.mId;
            String questionText = question.mQuestion;
            boolean isAnswered;
            // Single choice gives one radio row per option, checked when it equals mAnswer. A null
            // answer leaves every row unchecked and counts as unanswered.
            if (question instanceof ResearchQuestion$SingleChoice) {
              var singleChoice = (ResearchQuestion$SingleChoice) question;
              List<String> options = singleChoice.mOptions;
              String answer = singleChoice.mAnswer;
              isAnswered = answer != null;
              List<ResearchItem> items2 = new ArrayList<>();
              items2.add(new ResearchItem$Title(questionId, questionText));
              for (String option : options) {
                boolean isChecked = Objects.equals(option, answer);
                items2.add(
                    new ResearchItem$RadioOption(questionId, option, isChecked));
              }
              var input = singleChoice.mInput;
              // An input adds an extra "Other" radio row. The text field row appears only while
              // "Other" is the selected answer. For example, answer "Other" with options A and B
              // gives rows Title, A, B, Other (checked), Input.
              if (input != null) {
                boolean isChecked = Objects.equals(answer, "Other");
                items2.add(new ResearchItem$RadioOption(questionId,
                                                        "Other",
                                                        isChecked));
                if (isChecked) {
                  String inputHint = input.mHint;
                  String inputText = input.mText;
                  int inputLimit = input.mMaxLength;
                  items2.add(new ResearchItem$Input(
                      questionId, inputLimit, inputText, inputHint));
                }
              }
              items.addAll(items2);
              hasAnswer |= isAnswered;
            }
            else if (question instanceof ResearchQuestion$MultipleChoice) {
              // Multiple choice gives one checkbox per option, checked when it is in the answer
              // set. The question counts as answered when the set is non-empty.
              var multipleChoice = (ResearchQuestion$MultipleChoice) question;
              List<String> options = multipleChoice.mOptions;
              Set<String> answers = multipleChoice.mAnswers;
              isAnswered = !answers.isEmpty();
              List<ResearchItem> items2 = new ArrayList<>();
              items2.add(new ResearchItem$Title(questionId, questionText));
              for (String option : options) {
                boolean isChecked = answers.contains(option);
                items2.add(new ResearchItem$CheckboxOption(
                    questionId, option, isChecked));
              }
              var input = multipleChoice.mInput;
              // Same "Other" rule as for single choice, but tested by set membership, so the input
              // shows whenever "Other" is among the answers.
              if (input != null) {
                boolean isChecked =
                    answers.contains("Other");
                items2.add(new ResearchItem$CheckboxOption(
                    questionId, "Other", isChecked));
                if (isChecked) {
                  String inputHint = input.mHint;
                  String inputText = input.mText;
                  int inputLimit = input.mMaxLength;
                  items2.add(new ResearchItem$Input(
                      questionId, inputLimit, inputText, inputHint));
                }
              }
              items.addAll(items2);
              hasAnswer |= isAnswered;
            }
            else if (question instanceof ResearchQuestion$OpenEnd) {
              // Open-ended questions show a title plus one input row. The input is read without a
              // null check, so an OpenEnd without input throws NullPointerException here. Null or
              // empty text counts as unanswered.
              var openEnd = (ResearchQuestion$OpenEnd) question;
              var input = openEnd.mInput;
              String inputHint = input.mHint;
              String inputText = input.mText;
              isAnswered = !TextUtils.isEmpty(inputText);
              int inputLimit = input.mMaxLength;
              List<ResearchItem> items2 = new ArrayList<>();
              items2.add(new ResearchItem$Title(questionId, questionText));
              items2.add(new ResearchItem$Input(
                  questionId, inputLimit, inputText, inputHint));
              items.addAll(items2);
              hasAnswer |= isAnswered;
            }
            // Every question gets a trailing divider, including a question of any other subtype,
            // which adds no rows of its own.
            items.add(new ResearchItem$Divider());
          }
          String submitText = form.mSubmitText;
          // The submit row is enabled by hasAnswer. For example, with three questions where only
          // the second is answered, hasAnswer is true.
          items.add(new ResearchItem$Submit(submitText, hasAnswer));
          adapter.submitList(items);
        });
    // Closes the sheet once an unconsumed submit event arrives.
    model.mSubmitEvent.observe(
        this, eventWrapper -> {
          // The wrapper works as a one-shot event: the first delivery marks it consumed. LiveData
          // replays the last value to a new observer after recreation, and that replay then yields
          // null instead of finishing again.
          Object value;
          if (!eventWrapper.mConsumed) {
            eventWrapper.mConsumed = true;
            value = eventWrapper.mValue;
          }
          else {
            value = null;
          }
          // Only a non-null value finishes the activity; consumed wrappers and wrappers holding
          // null are ignored.
          if (value != null) finish();
        });
  }
}
