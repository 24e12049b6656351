// Stand-in for Firebase Realtime Database's DatabaseReference (not served): a path in the in-memory
// tree of its FirebaseDatabase; updateChildren merges at once.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase mDatabase;
    private final List<String> mPath;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        mDatabase = database;
        mPath = path;
    }

    public DatabaseReference child(String pathString) {
        final List<String> path = new ArrayList<>(mPath);
        path.add(pathString);
        return new DatabaseReference(mDatabase, path);
    }

    /** Sets each given child and keeps the others; ServerValue.TIMESTAMP becomes the time of the write. */
    @SuppressWarnings("unchecked")
    public Task<Void> updateChildren(Map<String, Object> update) {
        synchronized (mDatabase) {
            Map<String, Object> node = mDatabase.mRoot;
            for (String key : mPath) {
                if (!(node.get(key) instanceof Map)) node.put(key, new HashMap<String, Object>());
                node = (Map<String, Object>) node.get(key);
            }
            final long now = System.currentTimeMillis();
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                final Object value = entry.getValue();
                if (value == null) node.remove(entry.getKey());
                else node.put(entry.getKey(), ServerValue.TIMESTAMP.equals(value) ? now : value);
            }
        }
        return Tasks.forResult(null);
    }
}
