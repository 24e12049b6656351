// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): one
// in-memory tree per database URL, kept in mRoot (nested maps) for a run to read back.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> sInstances = new HashMap<>();

    public final Map<String, Object> mRoot = new HashMap<>();

    public static synchronized FirebaseDatabase getInstance(String url) {
        return sInstances.computeIfAbsent(url, u -> new FirebaseDatabase());
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }
}
