package com.google.firebase.storage;

import java.io.File;

/**
 * Stand-in for the Firebase Storage SDK, which no registry here serves: the bucket is a folder on
 * this machine, named by the system property firebase.storage.bucket (stubs/bucket if unset).
 */
public class FirebaseStorage {

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("firebase.storage.bucket", "stubs/bucket")));
    }
}
