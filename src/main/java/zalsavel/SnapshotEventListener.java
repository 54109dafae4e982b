/*
 * Firestore snapshot listener that forwards every event to AccountAccessors.handleSnapshot with
 * both arguments as received: the snapshot on success, or the exception on failure.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

final class SnapshotEventListener implements EventListener<DocumentSnapshot> {
  public static final SnapshotEventListener INSTANCE = new SnapshotEventListener();

  public SnapshotEventListener() {}

  @Override final public void onEvent(final DocumentSnapshot documentSnapshot, final FirebaseFirestoreException firebaseFirestoreException) {
    AccountAccessors.handleSnapshot(documentSnapshot, firebaseFirestoreException);
  }
}
