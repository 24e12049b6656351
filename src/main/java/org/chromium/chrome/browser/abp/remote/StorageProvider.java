package org.chromium.chrome.browser.abp.remote;

import androidx.annotation.NonNull;

// Stores a collection of documents remotely.
public interface StorageProvider {
    void storeCollection(@NonNull RemoteObject$Collection collection);
}
