/*
 * Writes a tree of collections and documents to Firebase Realtime Database. Each collection
 * becomes a child node named by its id, and each document becomes a child of that node. A
 * document's optional nested collection is written recursively beneath the document's own node.
 * The one-argument override starts the walk at the database root.
 */
package org.chromium.chrome.browser.abp.remote;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;

import java.util.HashMap;

public final class FirebaseRealtimeDatabaseStorageProvider implements StorageProvider {
    public FirebaseRealtimeDatabaseStorageProvider() {}

    public static void storeCollection(RemoteObject$Collection collection, DatabaseReference databaseReference) {
        // Nested collections go under their parent document, top-level ones under the database root.
        final DatabaseReference reference;
        if (databaseReference == null) {
            final FirebaseDatabase database = FirebaseDatabase.getInstance("https://app-database.example/");
            reference = database.getReference().child(collection.mId);
        } else {
            reference = databaseReference.child(collection.mId);
        }

        for (final RemoteObject$Document document : collection.mChildren) {
            final DatabaseReference ref = reference.child(document.mId);
            // Data and special fields are merged into one update, so a data field named timestamp
            // is replaced by the server timestamp.
            final HashMap<String, Object> map = new HashMap<>();
            if (document.mData != null) {
                map.putAll(document.mData);
            }
            if (document.mSpecialFields != null) {
                for (final RemoteObject$SpecialField specialField : document.mSpecialFields) {
                    if (specialField == RemoteObject$SpecialField.TIMESTAMP) {
                        // The server replaces this placeholder with its own time when the write is
                        // applied.
                        map.put("timestamp", ServerValue.TIMESTAMP);
                    }
                }
            }
            // A document with no data and no timestamp issues no write, but its nested collection
            // is still stored.
            if (!map.isEmpty()) {
                // updateChildren sets only the listed keys and leaves the node's other existing
                // children in place.
                ref.updateChildren(map);
            }
            if (document.mChild != null) {
                storeCollection(document.mChild, ref);
            }
        }
    }

    @Override
    public void storeCollection(RemoteObject$Collection collection) {
        storeCollection(collection, null);
    }
}
