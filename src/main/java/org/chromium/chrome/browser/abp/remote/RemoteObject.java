package org.chromium.chrome.browser.abp.remote;

import androidx.annotation.NonNull;

// Base of the objects stored remotely: collections and documents, each with an id.
public abstract class RemoteObject {
    public final String mId;

    public RemoteObject(@NonNull final String id) {
        mId = id;
    }
}
