/*
 * Adapts the Task returned by FirebaseFirestore.runTransaction to an RxJava ObservableOnSubscribe.
 * The transaction starts when someone subscribes, not when the source is built.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runs a Firestore transaction for each subscriber and emits its result, then completes; a failed
 * transaction is the stream's error.
 */
public final class FirestoreTransactionSource<T> implements ObservableOnSubscribe<T> {
    private final FirebaseFirestore db;
    private final Transaction.Function<T> transaction;

    public FirestoreTransactionSource(FirebaseFirestore db, Transaction.Function<T> transaction) {
        this.db = db;
        this.transaction = transaction;
    }

    @Override
    public void subscribe(final ObservableEmitter<T> emitter) {
        // Each subscribe starts its own transaction. Firestore may run the function more than once
        // when documents change concurrently.
        db.runTransaction(transaction).addOnCompleteListener(new OnCompleteListener<T>() {
            @Override
            public void onComplete(Task<T> task) {
                // If the subscriber disposed before the task finished, nothing is sent, not even
                // the error.
                if (emitter.isDisposed()) {
                    return;
                }
                if (task.isSuccessful()) {
                    emitter.onNext(task.getResult());
                    emitter.onComplete();
                } else {
                    emitter.onError(task.getException());
                }
            }
        });
    }
}
