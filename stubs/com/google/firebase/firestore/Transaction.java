// Stand-in for Cloud Firestore's Transaction: reads from the in-memory store and keeps its writes until the transaction commits.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {
    /** The body of a transaction; throwing aborts it with no write. */
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    /** One pending write. */
    static final class Write {
        final DocumentReference reference;
        final Map<String, Object> data;
        final boolean update;
        final boolean merge;

        Write(DocumentReference reference, Map<String, Object> data, boolean update, boolean merge) {
            this.reference = reference;
            this.data = data;
            this.update = update;
            this.merge = merge;
        }
    }

    private final FirebaseFirestore firestore;
    final List<Write> writes = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        if (!writes.isEmpty()) {
            throw new IllegalStateException("Firestore transactions require all reads to be executed before all writes.");
        }
        return firestore.snapshot(documentRef);
    }

    /** Changes the given fields of an existing document; a key with dots names a nested field. */
    public Transaction update(DocumentReference documentRef, Map<String, Object> data) {
        writes.add(new Write(documentRef, FirebaseFirestore.copyMap(data), true, false));
        return this;
    }

    public Transaction set(DocumentReference documentRef, Object data, SetOptions options) {
        writes.add(new Write(documentRef, FirebaseFirestore.toMap(data), false, options.merge));
        return this;
    }
}
