package org.chromium.chrome.browser.abp.research;

/**
 * A text field of a question: its length limit (0 or less for none), typed text and hint.
 */
public final class ResearchQuestionInput {
    public final String mHint;
    public final int mMaxLength;
    public final String mText;

    public ResearchQuestionInput(int maxLength, String text, String hint) {
        mMaxLength = maxLength;
        mText = text;
        mHint = hint;
    }
}
