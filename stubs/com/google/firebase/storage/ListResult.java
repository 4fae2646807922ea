package com.google.firebase.storage;

import java.util.List;

/** Stand-in for the Firebase SDK's ListResult: the files that listAll found. */
public class ListResult {
    /**
     * listAll leaves folders out here; the SDK lists them as prefixes.
     */
    private final List<StorageReference> items;

    ListResult(List<StorageReference> items) {
        this.items = items;
    }

    public List<StorageReference> getItems() {
        return items;
    }
}
