// Stand-in for Cloud Storage for Firebase's StorageReference: puts and gets the bytes of one path of the in-memory FirebaseStorage stand-in.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Keeps a copy of bytes under this path, in place of what was there. */
    public Task<Void> putBytes(byte[] bytes) {
        synchronized (storage.files) {
            storage.files.put(path, Arrays.copyOf(bytes, bytes.length));
        }
        return Tasks.forResult(null);
    }

    /** The bytes kept under this path; fails when there are none or more than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] bytes;
        synchronized (storage.files) {
            bytes = storage.files.get(path);
        }
        if (bytes == null) {
            return Tasks.forException(new IllegalStateException("Object does not exist at location " + path));
        }
        if (bytes.length > maxDownloadSizeBytes) {
            return Tasks.forException(new IllegalStateException("the maximum allowed buffer size was exceeded"));
        }
        return Tasks.forResult(Arrays.copyOf(bytes, bytes.length));
    }
}
