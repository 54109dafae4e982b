/*
 * Saves a backup entry into the signed-in user's Firestore document and reports the outcome as an
 * Observable of Boolean. saveBackup builds a BackupTransaction, runs it through
 * FirestoreTransactionSource and maps each emitted item to true. With no user ID it returns an
 * Observable of false without touching Firestore. BackupType names the document field each kind of
 * backup is written under.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

public final class BackupRepository {

  public static <T> Observable<Boolean> saveBackup(
      BackupRepository.BackupType backupType,
      String backupKey,
      T backupData,
      boolean isOverWriteBackup) {
    String userID = AppComponents.instance.appComponent.repositoryManager().accountRepository.getUserId();

    if (userID == null || "".equals(userID)) {
      return Observable.just(Boolean.FALSE);
    }

    FirebaseFirestore db = FirebaseFirestore.getInstance();
    // Each user's data sits in one document of MRUserDatas, keyed by user ID.
    DocumentReference docRef = db.collection("MRUserDatas").document(userID);
    Observable source = Observable.create(new FirestoreTransactionSource(db,
        new BackupTransaction(docRef, backupType, isOverWriteBackup, backupKey, backupData)));
    // map the transaction result to true, passing it through the assembly hook if one is set
    BooleanMapper mapper = BooleanMapper.INSTANCE;
    ObjectHelper.requireNonNull(mapper, "mapper is null");
    // BooleanMapper turns every item from the source into true.
    Observable mapped = new ObservableMap<>(source, mapper);
    Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
    if (onAssembly != null) {
      mapped = (Observable) RxJavaPlugins.onAssembly(mapped);
    }
    return mapped;
  }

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
