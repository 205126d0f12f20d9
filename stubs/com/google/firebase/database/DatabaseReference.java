// Stands in for Firebase's Realtime Database: a path in FirebaseDatabase.
package com.google.firebase.database;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference getRef() {
        return this;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    public void setValue(Object value) {
        FirebaseDatabase.values.put(path, value);
    }
}
