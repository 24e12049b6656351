package org.chromium.chrome.browser.abp.remote;

import androidx.annotation.NonNull;

// Hands each collection on to every provider it was built with.
public final class CombinedStorageProvider implements StorageProvider {
    private final StorageProvider[] mProviders;

    public CombinedStorageProvider(@NonNull StorageProvider... providers) {
        mProviders = providers;
    }

    @Override
    public void storeCollection(@NonNull RemoteObject$Collection collection) {
        for (StorageProvider provider : mProviders) provider.storeCollection(collection);
    }
}
