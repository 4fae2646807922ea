package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase SDK's DatabaseReference: a path in the in-memory tree of
 * FirebaseDatabase. Listeners hear of a change on the main thread, after the call that made it.
 */
public class DatabaseReference {
    private static long lastPushTime;
    private final FirebaseDatabase database;
    /** "" for the root, else "/a/b". */
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /** A child with a new key, made from the time, that sorts after every key pushed before it. */
    public DatabaseReference push() {
        // Keys here are a dash and fifteen digits; the SDK's push ids are 20 characters mixing
        // time and randomness, and they also sort by time.
        lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        return child(String.format("-%015d", lastPushTime));
    }

    /** Writes a value, or with a Map a whole subtree; null removes the node. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        String[] keys = path.split("/");
        Map<String, Object> parent = database.top;
        for (int i = 0; i < keys.length - 1; i++) {
            Object node = parent.get(keys[i]);
            if (!(node instanceof Map)) {
                parent.put(keys[i], node = new TreeMap<String, Object>());
            }
            parent = (Map<String, Object>) node;
        }
        if (value == null) {
            parent.remove(keys[keys.length - 1]);
        } else {
            parent.put(keys[keys.length - 1], tree(value));
        }
        for (Map.Entry<ValueEventListener, String> listener : database.listeners.entrySet()) {
            String listened = listener.getValue() + "/";
            if ((path + "/").startsWith(listened) || listened.startsWith(path + "/")) {
                post(listener.getKey(), listener.getValue());
            }
        }
    }

    public void removeValue() {
        setValue(null);
    }

    /** The listener gets the data at this path now, and again after each write that touches it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Keyed by the listener alone, so one listener holds one path here and removeEventListener
        // drops it from any reference; the SDK keeps a separate registration for each path.
        database.listeners.put(listener, path);
        post(listener, path);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    private void post(ValueEventListener listener, String listened) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onDataChange(new DataSnapshot(null, database.top).child(listened)));
    }

    private static Object tree(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> node = new TreeMap<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
            node.put(String.valueOf(child.getKey()), tree(child.getValue()));
        }
        return node;
    }
}
