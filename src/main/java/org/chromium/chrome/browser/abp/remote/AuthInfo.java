package org.chromium.chrome.browser.abp.remote;

import androidx.annotation.NonNull;

// The id a user's remote data is stored under.
public final class AuthInfo {
    @NonNull public final String mId;

    public AuthInfo(@NonNull String id) {
        mId = id;
    }
}
