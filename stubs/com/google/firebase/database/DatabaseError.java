package com.google.firebase.database;

/** Stand-in for the Firebase SDK's DatabaseError: the in-memory database raises none. */
public class DatabaseError {
    /**
     * Only a message here; the SDK's DatabaseError also has a code and details.
     */
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
