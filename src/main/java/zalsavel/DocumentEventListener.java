/*
 * Firestore snapshot listener shared through INSTANCE that forwards each event, as a
 * DocumentSnapshot plus any FirebaseFirestoreException, to UserAccountManager.access$5700.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

final class DocumentEventListener implements EventListener {
    public static final DocumentEventListener INSTANCE = new DocumentEventListener();

    public DocumentEventListener() {
    }

    @Override
    public final void onEvent(final Object obj, final FirebaseFirestoreException firebaseFirestoreException) {
        // Firestore delivers either a snapshot or an error, so one of these two arguments may be
        // null.
        UserAccountManager.access$5700((DocumentSnapshot) obj, firebaseFirestoreException);
    }
}
