package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds or overwrites a backup in the user document's backups map, or writes legacyBackup. Returns
 * false when the document is missing, and throws to abort the transaction.
 */
final class BackupTransaction implements Transaction.Function<Object> {
  final private DocumentReference reference;

  final private BackupRepository.BackupType type;

  final private boolean overWriteBackup;

  final private String backupKey;

  final private Object backupData;

  @Override
  public Object apply(Transaction transaction) throws FirebaseFirestoreException {
    DocumentReference userDocRef = reference;
    BackupRepository.BackupType backupType = type;
    boolean overWriteBackup = this.overWriteBackup;
    String backupKey = this.backupKey;
    Object backupData = this.backupData;
    // The read comes before any write, as Firestore transactions require.
    DocumentSnapshot userDocSnapshot = transaction.get(userDocRef);

    if (userDocSnapshot.exists()) {
      // there's a user model
      MRUserDataModel model = userDocSnapshot.toObject(MRUserDataModel.class);

      // get the current or an empty backup map
      Map<String, String> backupMap = model == null ? null : model.getBackups();
      if (backupMap == null) backupMap = new HashMap<>();

      // if we are adding a new backup,
      // then the add count should be less than maximum add count
      if (BackupRepository.BackupType.New == backupType) {
        // Overwriting a New backup requires that its key already exists; otherwise the transaction
        // fails with UNAVAILABLE.
        boolean isOverwritingNewBackup = overWriteBackup && !backupMap.containsKey(backupKey);
        int currentBackupCount = backupMap == null || backupMap.isEmpty() ? 0 : backupMap.size();
        // At most 5 New backups: adding one when 5 exist fails with OUT_OF_RANGE. Overwrites skip
        // this limit.
        boolean exceededMaxCount = !overWriteBackup && currentBackupCount >= 5;

        if (isOverwritingNewBackup || exceededMaxCount) {
          String message =
              exceededMaxCount ? "Reached maximum number of backups" : "This backup is unavailable";
          throw new FirebaseFirestoreException(message,
              exceededMaxCount ? FirebaseFirestoreException.Code.OUT_OF_RANGE
                  : FirebaseFirestoreException.Code.UNAVAILABLE);
        }
      }

      // for legacy backup, is there's one to override?
      if (BackupRepository.BackupType.Legacy == backupType && model.legacyBackup == null) {
        // A Legacy write requires an existing legacyBackup in the stored model.
        throw new FirebaseFirestoreException("Legacy backup is unavailable",
            FirebaseFirestoreException.Code.UNAVAILABLE);
      }

      // if not, prepare the update data
      Map<String, Object> updateData = new HashMap<>();
      // we want it to be <backups.key> when overwriting new,
      // otherwise <backups> or legacyBackup
      String updateField = BackupRepository.BackupType.New == backupType && overWriteBackup ?
          backupType + "." + backupKey : backupType.toString();
      // A New overwrite targets the dotted path backups.<key>, e.g. key k1 gives backups.k1, so
      // only that entry changes. Otherwise the whole field is written.
      if (overWriteBackup) {
        // overwriting always succeeds since we already check the old backup existence above
        updateData.put(updateField, backupData);
      } else {
        // otherwise, add the backup to map
        backupMap.put(backupKey, String.valueOf(backupData));
        // The added data is stored as its String.valueOf text, so null becomes "null". The local
        // model gets the merged map only once the commit stored it, through the user data listener.
        updateData.put(updateField, backupMap);
      }

      // update, not set, so fields that are not listed keep their values.
      transaction.update(userDocRef, updateData);

      return true;
    }

    // No user document: nothing is written and the result is false.
    return false;
  }

  public BackupTransaction(DocumentReference theReference,
                           BackupRepository.BackupType backupType,
                           boolean isOverWriteBackup,
                           String theBackupKey,
                           Object theBackupData) {
    reference = theReference;
    type = backupType;
    overWriteBackup = isOverWriteBackup;
    backupKey = theBackupKey;
    backupData = theBackupData;
  }
}
