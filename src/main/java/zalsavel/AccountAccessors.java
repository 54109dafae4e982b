package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;
import com.zalsavel.mangarock.android.repository.account.model.AccountModel;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * The signed-in user's cloud documents: the account (MRAccounts/&lt;user id&gt;) and the user data
 * (MRUserDatas/&lt;user id&gt;), their reads into UserAccount, their writes, and the listening that
 * keeps UserAccount's user data in step with the cloud.
 */
public final class AccountAccessors {
    static final Logger logger = Logger.builder().tag("AccountAccessors").build();

    static final String ACCOUNTS = "MRAccounts";
    static final String USER_DATAS = "MRUserDatas";

    private static ListenerRegistration userDataRegistration;
    private static String listenedUserId;
    private static boolean authListened;

    private AccountAccessors() {
    }

    static DocumentReference accountDocument(String userId) {
        return FirebaseFirestore.getInstance().collection(ACCOUNTS).document(userId);
    }

    static DocumentReference userDataDocument(String userId) {
        return FirebaseFirestore.getInstance().collection(USER_DATAS).document(userId);
    }

    /**
     * The read of the signed-in user's account document (done when the stream emits).
     */
    public static Observable<Task<DocumentSnapshot>> loadAccount() {
        return Observable.fromCallable(new Callable<Task<DocumentSnapshot>>() {
            @Override
            public Task<DocumentSnapshot> call() {
                return accountDocument(signedInUserId()).get();
            }
        });
    }

    /**
     * The read of the signed-in user's user data document (done when the stream emits).
     */
    public static Observable<Task<DocumentSnapshot>> loadUserData() {
        return Observable.fromCallable(new Callable<Task<DocumentSnapshot>>() {
            @Override
            public Task<DocumentSnapshot> call() {
                return userDataDocument(signedInUserId()).get();
            }
        });
    }

    /**
     * Puts the read documents in UserAccount; a failed read clears its model.
     */
    static void applyDocuments(Task<DocumentSnapshot> accountTask, Task<DocumentSnapshot> userDataTask) {
        UserAccount account = UserAccount.getInstance();
        account.updateAccountModel(accountTask.isSuccessful() ? accountTask.getResult().toObject(AccountModel.class) : null);
        account.updateMRUserDataModel(userDataTask.isSuccessful() ? userDataTask.getResult().toObject(MRUserDataModel.class) : null);
    }

    /**
     * Makes the user's user data document when there is none, so that the backups, exports and
     * settings can be written into it.
     */
    static void ensureUserData(String userId) throws Exception {
        final DocumentReference reference = userDataDocument(userId);
        AccountServicesProvider.await(FirebaseFirestore.getInstance().runTransaction(new Transaction.Function<Boolean>() {
            @Override
            public Boolean apply(Transaction transaction) throws FirebaseFirestoreException {
                if (transaction.get(reference).exists()) {
                    return Boolean.FALSE;
                }
                transaction.set(reference, new HashMap<String, Object>(), SetOptions.merge());
                return Boolean.TRUE;
            }
        }));
    }

    /**
     * Writes the given fields into the user's account document (making it when there is none).
     */
    static void writeAccount(String userId, final Map<String, Object> fields) throws Exception {
        final DocumentReference reference = accountDocument(userId);
        AccountServicesProvider.await(FirebaseFirestore.getInstance().runTransaction(new Transaction.Function<Boolean>() {
            @Override
            public Boolean apply(Transaction transaction) {
                transaction.set(reference, fields, SetOptions.merge());
                return Boolean.TRUE;
            }
        }));
    }

    /**
     * Removes both documents of the user.
     */
    static void deleteDocuments(String userId) throws Exception {
        AccountServicesProvider.await(accountDocument(userId).delete());
        AccountServicesProvider.await(userDataDocument(userId).delete());
    }

    /**
     * Keeps UserAccount's user data in step with the cloud document of whoever is signed in, from
     * now on (also across sign-in and sign-out).
     */
    public static synchronized void startSync() {
        if (!authListened) {
            authListened = true;
            FirebaseAuth.getInstance().addAuthStateListener(new AuthStateForwarder(AccountServicesProvider.getInstance()));
        } else {
            listen(signedInUserIdOrNull());
        }
    }

    /**
     * The signed-in user changed: listens to the new user's document, or to none.
     */
    static void handleAuthStateChanged(SocialAuthService store, FirebaseAuth auth) {
        FirebaseUser user = auth.getCurrentUser();
        listen(store.isLoggedIn() && user != null ? user.getUid() : null);
    }

    private static synchronized void listen(String userId) {
        if (userId == null ? listenedUserId == null : userId.equals(listenedUserId)) {
            return;
        }
        if (userDataRegistration != null) {
            userDataRegistration.remove();
            userDataRegistration = null;
        }
        listenedUserId = userId;
        if (userId != null) {
            userDataRegistration = userDataDocument(userId).addSnapshotListener(SnapshotEventListener.INSTANCE);
        }
    }

    /**
     * A new state of the user data document: UserAccount gets it (a failed read is only logged).
     */
    static void handleSnapshot(DocumentSnapshot snapshot, FirebaseFirestoreException error) {
        if (error != null) {
            logger.warn(error, "user data listening failed");
            return;
        }
        UserAccount.getInstance().updateMRUserDataModel(snapshot.toObject(MRUserDataModel.class));
    }

    /**
     * Removes one backup (by its key) from the document; false when the document or the backup is
     * not there.
     */
    static Object runBackupTransaction(DocumentReference reference, String backupKey, Transaction transaction) {
        DocumentSnapshot snapshot;
        try {
            snapshot = transaction.get(reference);
        } catch (FirebaseFirestoreException e) {
            throw new AccountServicesProvider.AccountException(e);
        }
        MRUserDataModel model = snapshot.toObject(MRUserDataModel.class);
        Map<String, String> backups = model == null ? null : model.getBackups();
        if (backups == null || !backups.containsKey(backupKey)) {
            return Boolean.FALSE;
        }
        Map<String, String> remaining = new HashMap<>(backups);
        remaining.remove(backupKey);
        Map<String, Object> update = new HashMap<>();
        update.put("backups", remaining);
        transaction.update(reference, update);
        MRUserDataModel local = UserAccount.getInstance().getMRUserDataModel();
        if (local != null) {
            local.setBackups(remaining);
        }
        return Boolean.TRUE;
    }

    static void logError(Throwable error) {
        logger.error(error, "account data");
    }

    static void logFailure(Throwable error) {
        logger.warn(error, "account data step failed");
    }

    static void onBooleanResult(Boolean result) {
        logger.debug("account data written: %s", result);
    }

    static void onSignOutResult(Boolean result) {
        logger.info("signed out: %s", result);
    }

    private static String signedInUserIdOrNull() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getUid();
    }

    private static String signedInUserId() {
        String userId = signedInUserIdOrNull();
        if (userId == null) {
            throw new IllegalStateException("nobody is signed in");
        }
        return userId;
    }
}
