// Stands in for Firebase's Realtime Database, which is not served: values kept in memory by path.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    static final Map<String, Object> values = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    // For tests: the value set at this path.
    public Object valueAt(String path) {
        return values.get(path);
    }
}
