/*
 * Firestore transaction function that records an app-export backup file name and the current time
 * in the user's document. It reads the document inside the transaction. If the document exists, it
 * queues an update of appExport with the file and time, points the local user model at the same
 * Backup object and returns true. A missing document returns false and writes nothing.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class AppExportTransaction implements Transaction.Function<Object> {
  private final DocumentReference reference;

  private final String backupFile;

  public AppExportTransaction(DocumentReference theReference, String theBackupFile) {
    reference = theReference;
    backupFile = theBackupFile;
  }

  @Override
  public final Object apply(Transaction transaction) throws FirebaseFirestoreException {
    DocumentReference userDocRef = reference;
    String backupFile = this.backupFile;
    DocumentSnapshot userDocSnapshot = transaction.get(userDocRef);

    if (userDocSnapshot.exists()) {
      // there's a user model
      MRUserDataModel model = userDocSnapshot.toObject(MRUserDataModel.class);

      // get the current or an empty app export backup
      MRUserDataModel.Backup backup = model == null ? null : model.appExport;
      // A stored document with no appExport, or one that maps to a null model, starts from an
      // empty Backup.
      if (backup == null) backup = new MRUserDataModel.Backup();

      // set new info
      backup.file = backupFile;
      backup.time = new Date();

      Map fieldToSet = new HashMap();
      fieldToSet.put("file", backup.file);
      fieldToSet.put("time", backup.time);

      Map<String, Object> docData = new HashMap<>();
      docData.put("appExport", fieldToSet);

      // update the local user data model
      UserAccount.getInstance().getMRUserDataModel().appExport = backup;

      // The local model was already changed above, before this update commits, so it holds the new
      // backup even if the commit fails.
      transaction.update(userDocRef, docData);

      return true;
    }

    return false;
  }
}
