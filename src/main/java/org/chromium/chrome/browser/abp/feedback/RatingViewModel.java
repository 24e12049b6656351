package org.chromium.chrome.browser.abp.feedback;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Events of the rating dialog: where the positive button leads, and a request to close.
 */
public final class RatingViewModel extends ViewModel {
    public enum RatingState {
        PLAY_STORE_RATING,
        IN_APP_RATING
    }

    public final MutableLiveData<RatingState> mRatingStateEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mDismissDialogEvent = new MutableLiveData<>();
}
