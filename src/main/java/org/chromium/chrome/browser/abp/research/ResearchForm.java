/*
 * Holds one research form: its id, display texts and its ordered questions. All fields are final,
 * so a change to an answer builds a new ResearchForm through ResearchFormUtils.updateAnswer rather
 * than editing this one.
 */
package org.chromium.chrome.browser.abp.research;

import java.util.List;

public final class ResearchForm
{
  public final String mDescription;
  public final String mDuration;
  public final String mId;
  /**
   * The list is stored as it is passed in, without a copy. Its order is the order in which
   * questions are listed on screen and uploaded.
   */
  public final List<ResearchQuestion> mQuestions;
  public final String mStartText;
  public final String mSubmitText;
  public final String mTitle;

  public ResearchForm(String id,
                      String title,
                      String description,
                      String duration,
                      String startText,
                      String submitText,
                      List<ResearchQuestion> questions)
  {
    mId = id;
    mTitle = title;
    mDescription = description;
    mDuration = duration;
    mStartText = startText;
    mSubmitText = submitText;
    mQuestions = questions;
  }
}
