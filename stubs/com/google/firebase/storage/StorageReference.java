package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the Firebase SDK's StorageReference: a file or folder in the bucket's folder. */
public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    /** The files in this folder, by name; a missing folder lists nothing. */
    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        File[] files = file.listFiles(File::isFile);
        if (files != null) {
            Arrays.sort(files);
            for (File item : files) {
                items.add(new StorageReference(item));
            }
        }
        return Tasks.forResult(new ListResult(items));
    }

    /** The file's file: Uri. */
    public Task<Uri> getDownloadUrl() {
        // A file: Uri here, where the SDK gives an https download URL and fails with a
        // StorageException for a missing object.
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file))
                : Tasks.forException(new FileNotFoundException(file.getPath()));
    }
}
