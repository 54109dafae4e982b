// Stand-in for Cloud Storage for Firebase: a small in-memory file store (per process, like the Firestore stand-in) that keeps the bytes put under each path.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    /** The files by path. */
    final Map<String, byte[]> files = new HashMap<>();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** The file at location (a path of names joined by '/'). */
    public StorageReference getReference(String location) {
        return new StorageReference(this, location);
    }
}
