package org.chromium.chrome.browser.abp.feedback;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Holds the "still see ads" sheet's shown URL and page. The page saved under "state" survives a
 * recreation; the order of State is fixed by StillSeeAdsActivity's ordinal switch.
 */
public final class StillSeeAdsViewModel extends ViewModel {
    public enum State {
        SUBMITTED,
        ERROR,
        DATA
    }

    public final SavedStateHandle mSavedStateHandle;
    public final MutableLiveData<String> mActiveTabUrl = new MutableLiveData<>();
    public final MutableLiveData<State> mCurrentState;

    public StillSeeAdsViewModel(SavedStateHandle savedStateHandle) {
        mSavedStateHandle = savedStateHandle;
        State state = savedStateHandle.get("state");
        mCurrentState = new MutableLiveData<>(state != null ? state : State.DATA);
    }
}
