// Stand-in for Cloud Firestore's DocumentSnapshot: a copy of one document's fields at one moment (from the in-memory store).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The document's fields, or null for a missing document. */
    public Map<String, Object> getData() {
        return FirebaseFirestore.copyMap(data);
    }

    /** Maps the fields onto a new object of the class by field name, or gives null for a missing document. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        return FirebaseFirestore.GSON.fromJson(FirebaseFirestore.GSON.toJsonTree(data), valueType);
    }
}
