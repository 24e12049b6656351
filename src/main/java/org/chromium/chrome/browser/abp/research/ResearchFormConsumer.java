/*
 * Either delivers a loaded form to LiveData or uploads a form's answers. The upload builds a
 * nested tree of remote collections. A "forms" collection holds one document keyed by the form id.
 * Its "questions" subcollection has one document per question, keyed by question id. Each of these
 * has an "answers" subcollection with a single document keyed by the user's auth id, holding the
 * answer and a TIMESTAMP special field. The whole tree is passed to the remote storage provider in
 * one storeCollection call.
 */
package org.chromium.chrome.browser.abp.research;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.chromium.chrome.browser.abp.remote.AuthInfo;
import org.chromium.chrome.browser.abp.remote.RemoteManager$LazyHolder;
import org.chromium.chrome.browser.abp.remote.RemoteObject$Collection;
import org.chromium.chrome.browser.abp.remote.RemoteObject$Document;
import org.chromium.chrome.browser.abp.remote.RemoteObject$SpecialField;

/**
 * Behaviour depends on action. For 0, the loaded form is set into the captured LiveData. For any
 * other id, the captured object is the form and the argument is AuthInfo used to upload the
 * answers.
 */
final class ResearchFormConsumer implements Consumer<Object>
{
  /**
   * Chooses the branch in accept. The type of captured must match the action, or the casts throw
   * ClassCastException.
   */
  private final int action;
  private final Object captured;

  ResearchFormConsumer(int action, Object captured)
  {
    this.action = action;
    this.captured = captured;
  }

  @Override
  public void accept(Object o)
  {
    switch (action) {
    case 0: {
      ((MutableLiveData<ResearchForm>) captured).setValue((ResearchForm) o);
      break;
    }
    default: {
      // Stores the answers of the form remotely for the authenticated user.
      AuthInfo authInfo = (AuthInfo) o;
      ResearchForm researchForm = (ResearchForm) captured;
      // Without auth info nothing is built or stored, and no error is reported.
      if (authInfo != null) {
        Map<String, Object> formMeta = new HashMap<>();

        // The form document carries only the description, under "value".
        formMeta.put("value",
                     researchForm.mDescription);
        List<RemoteObject$Document> questionDocuments = new ArrayList<>();

        for (ResearchQuestion question : researchForm.mQuestions) {
          Map<String, Object> questionMeta = new HashMap<>();
          questionMeta.put("value",
                           question.mQuestion);
          Map<String, Object> answerMeta = new HashMap<>();

          if (question instanceof ResearchQuestion$SingleChoice) {
            ResearchQuestion$SingleChoice singleChoice =
                (ResearchQuestion$SingleChoice) question;
            // The chosen option is stored, possibly null. Free text is added under "input" only
            // when non-empty, whether or not the selected answer is "Other".
            answerMeta.put("value",
                           singleChoice.mAnswer);
            ResearchQuestionInput input = question.getInput();

            if (input != null) {
              String inputText = input.mText;

              if (!TextUtils.isEmpty(inputText)) {
                answerMeta.put("input",
                               inputText);
              }
            }
          }
          else if (question instanceof ResearchQuestion$MultipleChoice) {
            Set<String> answers =
                ((ResearchQuestion$MultipleChoice) question).mAnswers;
            // The set is copied into a list for storage, and element order follows the set's
            // iteration order.
            answerMeta.put("value",
                           new ArrayList<>(answers));
            ResearchQuestionInput input = question.getInput();

            if (input != null) {
              String inputText = input.mText;

              if (!TextUtils.isEmpty(inputText)) {
                answerMeta.put("input",
                               inputText);
              }
            }
          }
          else if (question instanceof ResearchQuestion$OpenEnd) {
            // Open-ended questions require an input. Its text is stored as "value" even when empty
            // or null.
            ResearchQuestionInput input =
                ((ResearchQuestion$OpenEnd) question).mInput;
            Objects.requireNonNull(input);
            answerMeta.put("value",
                           input.mText);
          }
          // The answer document is keyed by the user's id rather than a generated one, and is
          // tagged with the TIMESTAMP special field.
          RemoteObject$Collection answerCollection =
              new RemoteObject$Collection("answers",
                  Collections.singletonList(new RemoteObject$Document(
                      authInfo.mId, answerMeta,
                      Collections.singletonList(
                          RemoteObject$SpecialField.TIMESTAMP),
                      null)));
          // A question of any other subtype still gets a document, with an empty answer map.
          questionDocuments.add(new RemoteObject$Document(
              question.mId, questionMeta, null, answerCollection));
        }
        RemoteObject$Collection collection =
            new RemoteObject$Collection("questions",
                                        questionDocuments);
        RemoteObject$Collection formCollection =
            new RemoteObject$Collection("forms",
                Collections.singletonList(new RemoteObject$Document(
                    researchForm.mId, formMeta, null, collection)));
        RemoteManager$LazyHolder.sInstance.mStorageProvider.storeCollection(
            formCollection);
      }
    }
    }
  }
}
