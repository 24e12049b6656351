/*
 * A named collection node whose children are documents; the list is stored as given rather than
 * copied.
 */
package org.chromium.chrome.browser.abp.remote;

import androidx.annotation.NonNull;

import java.util.List;

public final class RemoteObject$Collection extends RemoteObject {
    public final List<RemoteObject$Document> mChildren;

    public RemoteObject$Collection(@NonNull final String id, @NonNull final List<RemoteObject$Document> children) {
        super(id);
        mChildren = children;
    }
}
