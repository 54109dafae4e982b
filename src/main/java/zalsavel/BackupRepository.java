package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

public final class BackupRepository {

  public static <T> caE<Boolean> saveBackup(
      BackupRepository.BackupType backupType,
      String backupKey,
      T backupData,
      boolean isOverWriteBackup) {
    // With no signed-in user, false is emitted and Firestore is never touched.
    String userID = AppComponents.instance.appComponent.getSessionManager().session.getUserId();

    if (userID == null || "".equals(userID)) {
      return caE.ˊ(Boolean.FALSE);
    }

    FirebaseFirestore db = FirebaseFirestore.getInstance();
    // User data lives at MRUserDatas/<userId>.
    DocumentReference docRef = db.collection("MRUserDatas").document(userID);
    caE source = caE.ˏ(new FirestoreTransactionSource(db,
        new BackupTransaction(docRef, backupType, isOverWriteBackup, backupKey, backupData)));
    // map the transaction result to true, passing it through the assembly hook if one is set
    BooleanMapper mapper = BooleanMapper.INSTANCE;
    cbt.ˏ(mapper, "mapper is null");
    caE mapped = new ccw<>(source, mapper);
    cbk onAssembly = cdB.ॱॱ;
    if (onAssembly != null) {
      mapped = (caE) cdB.ˊ(onAssembly, mapped);
    }
    return mapped;
  }

  /**
   * toString gives the Firestore field name, and BackupTransaction uses it directly as the update
   * path.
   */
  public enum BackupType {
    Legacy("legacyBackup"),
    New("backups");

    private String type;

    BackupType(String type) {
      this.type = type;
    }

    @Override
    public final String toString() {
      return this.type;
    }
  }
}
