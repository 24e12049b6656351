package org.chromium.chrome.browser.abp.feedback;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds which part of the feedback sheet shows: the form, the submitted panel or the error panel.
 */
public final class FeedbackViewModel extends ViewModel {
    public enum FeedbackState {
        TYPE_DATA,
        TYPE_SUBMITTED,
        TYPE_ERROR
    }

    public final MutableLiveData<FeedbackState> mCurrentFeedbackState =
            new MutableLiveData<>(FeedbackState.TYPE_DATA);
}
