package org.chromium.chrome.browser.abp.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

// A document: its fields, fields the server fills in, and an optional child collection.
public final class RemoteObject$Document extends RemoteObject {
    @Nullable public final Map<String, Object> mData;
    @Nullable public final List<RemoteObject$SpecialField> mSpecialFields;
    @Nullable public final RemoteObject$Collection mChild;

    public RemoteObject$Document(@NonNull final String id, @Nullable final Map<String, Object> data,
            @Nullable final List<RemoteObject$SpecialField> specialFields,
            @Nullable final RemoteObject$Collection child) {
        super(id);
        mData = data;
        mSpecialFields = specialFields;
        mChild = child;
    }
}
