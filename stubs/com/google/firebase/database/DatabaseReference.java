/*
 * Stand-in for Firebase's DatabaseReference: one path in the JSON file of FirebaseDatabase.
 * Listeners are called at once, on the caller's thread.
 */
package com.google.firebase.database;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private static long lastPushTime;
    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        try {
            value = FirebaseDatabase.read(path);
        } catch (IOException | RuntimeException e) {
            listener.onCancelled(DatabaseError.fromException(e));
            return;
        }
        listener.onDataChange(new DataSnapshot(value));
    }

    // A single-value listener is gone once called, so there is nothing to remove.
    public void removeEventListener(ValueEventListener listener) {
    }

    // A child under a new key that sorts after the keys pushed before it.
    public DatabaseReference push() {
        long key;
        synchronized (DatabaseReference.class) {
            // Keys are a dash and a millisecond count, not Firebase's 20-character push IDs.
            key = lastPushTime = Math.max(lastPushTime + 1, System.currentTimeMillis());
        }
        List<String> child = new ArrayList<>(path);
        child.add("-" + key);
        return new DatabaseReference(child);
    }

    /**
     * Writes synchronously and throws on failure, whereas Firebase writes asynchronously and
     * returns a Task.
     */
    public void setValue(Object value) {
        try {
            FirebaseDatabase.write(path, value == null ? null : FirebaseDatabase.MOSHI.adapter(Object.class).toJsonValue(value));
        } catch (IOException e) {
            throw new DatabaseException(e.getMessage(), e);
        }
    }
}
