package com.google.firebase.database;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database SDK, which no registry here serves: the database is
 * one tree in this process's memory, with no server. It has only the members that the app calls.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    /** Holds the root under the key "": a node is a TreeMap of its children, or a value. */
    final Map<String, Object> top = new HashMap<>();
    /** Each listener with the path that it listens on. */
    final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
