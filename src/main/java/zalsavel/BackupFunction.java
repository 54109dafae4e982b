/*
 * Transaction function that keeps a document reference and a backup key and, when Firestore runs
 * the transaction, hands both to AccountAccessors.runBackupTransaction and returns its result
 * unchanged.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Transaction;

final class BackupFunction implements Transaction.Function<Object> {
  private final DocumentReference reference;

  private final String backupKey;

  public BackupFunction(final DocumentReference theReference, final String theBackupKey) {
    reference = theReference;
    backupKey = theBackupKey;
  }

  @Override final public Object apply(final Transaction transaction) {
    return AccountAccessors.runBackupTransaction(reference, backupKey, transaction);
  }
}
