package com.zalsavel.mangarock.android.repository.impl;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import zalsavel.AccountLoginCallable;
import zalsavel.AccountRepositoryCallable;
import zalsavel.AccountService;
import zalsavel.AccountServicesProvider;
import zalsavel.AccountSettingsUpdate;
import zalsavel.AccountStateCallable;
import zalsavel.AccountSyncCallable;
import zalsavel.AccountUploadCallable;
import zalsavel.FavoriteRecord;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.PermissionOutcome;
import zalsavel.SignInOutcome;
import zalsavel.SocialLogin;
import zalsavel.SyncData;

/**
 * The account's operations as the server clients, the sync and the backups reach them: sign-in,
 * sign-up and sign-out with an e-mail and password, the ID token, the profile, the backups kept in
 * the user data document, and the account's documents read again. It works on the same signed-in
 * user as AccountServicesProvider (Firebase Auth).
 */
public class AccountRepositoryImpl implements AccountService {
    static final Logger logger = Logger.builder().tag("RepositoryAccount").build();

    private static AccountRepositoryImpl instance;
    private static final long MAX_BACKUP_BYTES = 32L * 1024 * 1024;

    private final FirebaseAuth auth;
    private volatile Date lastSyncDate;

    AccountRepositoryImpl(FirebaseAuth auth) {
        this.auth = auth;
    }

    public static synchronized AccountRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new AccountRepositoryImpl(FirebaseAuth.getInstance());
        }
        return instance;
    }

    private FirebaseUser user() {
        return auth.getCurrentUser();
    }

    private FirebaseUser requireUser() {
        FirebaseUser user = user();
        if (user == null) {
            throw new IllegalStateException("nobody is signed in");
        }
        return user;
    }

    @Override
    public boolean isLoggedIn() throws Exception {
        return user() != null;
    }

    @Override
    public String getUserId() {
        FirebaseUser user = user();
        return user == null ? null : user.getUid();
    }

    /**
     * The fields of a user's user data document (empty when there is none).
     */
    @Override
    public Map<String, Object> loadUserData(String key) throws Exception {
        DocumentSnapshot snapshot = await(FirebaseFirestore.getInstance().collection("MRUserDatas").document(key).get());
        Map<String, Object> data = snapshot.getData();
        return data == null ? new HashMap<String, Object>() : data;
    }

    @Override
    public String getEmail() {
        FirebaseUser user = user();
        return user == null ? null : user.getEmail();
    }

    /**
     * The signed-in user's ID token, sent to the app's servers and to the sync service ("" with
     * nobody signed in).
     */
    @Override
    public String fetchToken() throws Exception {
        FirebaseUser user = user();
        return user == null ? "" : await(user.getIdToken(false)).getToken();
    }

    /**
     * The provider the account signs in with (SocialAuthService.SocialProvider's ordinal).
     */
    @Override
    public int getAccountType() {
        return AccountServicesProvider.getInstance().getAccountType();
    }

    @Override
    public String getDisplayName() {
        FirebaseUser user = user();
        return user == null ? null : user.getDisplayName();
    }

    @Override
    public boolean isAnonymous() {
        FirebaseUser user = user();
        return user == null || user.isAnonymous();
    }

    /**
     * Signs out and forgets the user's documents.
     */
    @Override
    public void signOut() throws Exception {
        auth.signOut();
        resetState();
    }

    @Override
    public Observable<Boolean> updateDisplayName(final String name) {
        return Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                FirebaseUser user = requireUser();
                await(user.updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(name).build()));
                refreshAccount();
                return Boolean.TRUE;
            }
        });
    }

    /**
     * A member whose subscription runs (NORMAL, or ending at the period's end).
     */
    @Override
    public boolean isPremium() {
        zalsavel.SubscriptionStatus status = AccountServicesProvider.getInstance().getSettings();
        return status == zalsavel.SubscriptionStatus.NORMAL || status == zalsavel.SubscriptionStatus.EXPIRED_SOON;
    }

    @Override
    public boolean isEmailVerified() {
        FirebaseUser user = user();
        return user != null && user.isEmailVerified();
    }

    /**
     * Keeps a backup file (name, of type, under path) of the signed-in user in the account's cloud
     * storage.
     */
    @Override
    public void uploadBackup(String name, String type, String path, byte[] data) throws Exception {
        upload(name, type, path, data);
    }

    @Override
    public boolean signIn(String email, String password) throws Exception {
        return login(email, password);
    }

    /**
     * Reads the user's documents again; false with nobody signed in.
     */
    @Override
    public boolean refreshAccount() throws Exception {
        FirebaseUser user = user();
        if (user == null) {
            return false;
        }
        AccountServicesProvider.getInstance().syncAccount().blockingFirst();
        lastSyncDate = new Date();
        return true;
    }

    /**
     * Reads the backup file of the signed-in user from the cloud storage (a library SyncData in
     * JSON, as the backup screen writes it) and makes its titles favorites again. Emits true when done.
     */
    @Override
    public Observable<Boolean> restoreBackup(final MRUserDataModel.Backup backup) {
        return Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                byte[] bytes = download(backup.file);
                SyncData data = Injector.instance.gson().fromJson(new String(bytes, "UTF-8"), SyncData.class);
                if (data != null && data.favorites != null) {
                    for (FavoriteRecord record : data.favorites) {
                        Injector.instance.repositoryManager().mangaRepository.setFavorite(record.mangaId, true).blockingFirst();
                    }
                }
                return Boolean.TRUE;
            }
        });
    }

    /**
     * The provider SDKs here sign nobody in, so no provider can be linked.
     */
    @Override
    public void linkProvider(SocialLogin.SocialProvider provider) throws Exception {
        throw new IllegalStateException(provider + " sign-in is not available");
    }

    /**
     * The account document's field key as text, or value when the field is not set.
     */
    @Override
    public Observable<String> requestValue(final String key, final String value) {
        return Observable.fromCallable(new java.util.concurrent.Callable<String>() {
            @Override
            public String call() throws Exception {
                DocumentSnapshot snapshot = await(FirebaseFirestore.getInstance().collection("MRAccounts")
                        .document(requireUser().getUid()).get());
                Map<String, Object> data = snapshot.getData();
                Object field = data == null ? null : data.get(key);
                return field == null ? value : String.valueOf(field);
            }
        });
    }

    /**
     * Sets the account document's field key to flag.
     */
    @Override
    public Observable<Boolean> setFlag(final String key, final boolean flag) {
        return Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final com.google.firebase.firestore.DocumentReference reference = FirebaseFirestore.getInstance()
                        .collection("MRAccounts").document(requireUser().getUid());
                final Map<String, Object> fields = new HashMap<>();
                fields.put(key, flag);
                await(FirebaseFirestore.getInstance().runTransaction(new com.google.firebase.firestore.Transaction.Function<Boolean>() {
                    @Override
                    public Boolean apply(com.google.firebase.firestore.Transaction transaction) {
                        transaction.set(reference, fields, com.google.firebase.firestore.SetOptions.merge());
                        return Boolean.TRUE;
                    }
                }));
                return Boolean.TRUE;
            }
        });
    }

    /**
     * The provider SDKs here sign nobody in: the sign-in ends as denied.
     */
    @Override
    public void signInWithPermissions(Activity activity, Collection<String> permissions, Runnable onSuccess,
                                      AccountSettingsUpdate update, ActionListener listener) {
        if (update != null) {
            update.onError(new zalsavel.AccountError(1002, "provider sign-in is not available"));
        }
        if (listener != null) {
            listener.onAction(PermissionOutcome.DENIED);
        }
    }

    @Override
    public void clearSession() {
        auth.signOut();
        resetState();
    }

    /**
     * The ids of the providers the account signs in with.
     */
    @Override
    public List<String> loadProviders() throws Exception {
        return requireUser().getProviders();
    }

    /**
     * The user's backups, newest first: each backup's file, and its time when its key is the time
     * (in milliseconds) it was made.
     */
    @Override
    public List<MRUserDataModel.Backup> loadBackups() throws Exception {
        List<MRUserDataModel.Backup> backups = new ArrayList<>();
        MRUserDataModel model = UserAccount.getInstance().getMRUserDataModel();
        Map<String, String> stored = model == null ? null : model.getBackups();
        if (stored == null) {
            return backups;
        }
        for (Map.Entry<String, String> entry : stored.entrySet()) {
            MRUserDataModel.Backup backup = new MRUserDataModel.Backup();
            backup.file = entry.getValue();
            try {
                backup.time = new Date(Long.parseLong(entry.getKey()));
            } catch (NumberFormatException e) {
                backup.time = null;
            }
            backups.add(backup);
        }
        Collections.sort(backups, new Comparator<MRUserDataModel.Backup>() {
            @Override
            public int compare(MRUserDataModel.Backup a, MRUserDataModel.Backup b) {
                long at = a.time == null ? 0 : a.time.getTime();
                long bt = b.time == null ? 0 : b.time.getTime();
                return at < bt ? 1 : (at == bt ? 0 : -1);
            }
        });
        return backups;
    }

    @Override
    public boolean deleteAccount() throws Exception {
        return AccountServicesProvider.getInstance().deleteAccount().blockingFirst();
    }

    /**
     * The provider SDKs here sign nobody in: the sign-in fails.
     */
    @Override
    public void signInWithActivity(Activity activity, Runnable onSuccess, AccountSettingsUpdate update, ResultListener listener) {
        if (update != null) {
            update.onError(new zalsavel.AccountError(1002, "provider sign-in is not available"));
        }
        if (listener != null) {
            listener.onResult(SignInOutcome.FAILED);
        }
    }

    /**
     * Makes an account with the e-mail and password and signs in to it.
     */
    @Override
    public boolean signUp(String email, String password) throws Exception {
        FirebaseUser user = await(auth.createUserWithEmailAndPassword(email, password)).getUser();
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        setAccountFields(user.getUid(), fields);
        return refreshAccount();
    }

    @Override
    public boolean isSessionActive() {
        return user() != null;
    }

    @Override
    public boolean hasBackup() {
        MRUserDataModel model = UserAccount.getInstance().getMRUserDataModel();
        return model != null && ((model.getBackups() != null && !model.getBackups().isEmpty()) || model.legacyBackup != null);
    }

    /**
     * Whether the signed-in user still has an account, reading its documents again.
     */
    @Override
    public boolean verifyAccount() throws Exception {
        return refreshAccount();
    }

    @Override
    public boolean hasProvider(String providerId) {
        FirebaseUser user = user();
        return user != null && user.getProviders().contains(providerId);
    }

    /**
     * Forgets the read documents of the user.
     */
    @Override
    public void resetState() {
        UserAccount.getInstance().updateAccountModel(null);
        UserAccount.getInstance().updateMRUserDataModel(null);
        lastSyncDate = null;
    }

    @Override
    public Date getLastSyncDate() {
        return lastSyncDate;
    }

    @Override
    public Observable<Boolean> syncAccount() {
        return Observable.fromCallable(AccountSyncCallable.INSTANCE).cast(Boolean.class);
    }

    /**
     * Signs in with an e-mail and password, then signs in with them in a stream.
     */
    public Observable<Boolean> signInAsync(String email, String password) {
        return Observable.fromCallable(new AccountLoginCallable(email, password)).cast(Boolean.class);
    }

    /**
     * Keeps a backup file in a stream.
     */
    public Observable<Boolean> uploadBackupAsync(String name, String type, String path, byte[] data) {
        return Observable.fromCallable(new AccountUploadCallable(name, type, path, data)).cast(Boolean.class);
    }

    /**
     * Whether somebody is signed in, in a stream.
     */
    public Observable<Boolean> observeSignedIn() {
        return Observable.fromCallable(AccountStateCallable.INSTANCE).cast(Boolean.class);
    }

    /**
     * The account's documents read again, in a stream.
     */
    public Observable<Boolean> refreshAccountAsync() {
        return Observable.fromCallable(new AccountRepositoryCallable(this)).cast(Boolean.class);
    }

    private static void setAccountFields(String userId, final Map<String, Object> fields) throws Exception {
        final com.google.firebase.firestore.DocumentReference reference = FirebaseFirestore.getInstance()
                .collection("MRAccounts").document(userId);
        await(FirebaseFirestore.getInstance().runTransaction(new com.google.firebase.firestore.Transaction.Function<Boolean>() {
            @Override
            public Boolean apply(com.google.firebase.firestore.Transaction transaction) {
                transaction.set(reference, fields, com.google.firebase.firestore.SetOptions.merge());
                return Boolean.TRUE;
            }
        }));
    }

    private static <T> T await(com.google.android.gms.tasks.Task<T> task) throws Exception {
        if (!task.isComplete()) {
            try {
                com.google.android.gms.tasks.Tasks.await(task);
            } catch (java.util.concurrent.ExecutionException e) {
                // the task's own exception is thrown below
            }
        }
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return task.getResult();
    }

    // --- the steps of the streams above ---

    /**
     * Whether somebody is signed in.
     */
    public static Object loadState() {
        return getInstance().isSessionActive();
    }

    /**
     * The signed-in user's id ("" with nobody signed in).
     */
    public static Object loadId() {
        String userId = getInstance().getUserId();
        return userId == null ? "" : userId;
    }

    /**
     * Signs in with an e-mail and password and reads the user's documents.
     */
    public static Boolean login(String username, String password) throws Exception {
        await(getInstance().auth.signInWithEmailAndPassword(username, password));
        return getInstance().refreshAccount();
    }

    /**
     * Uploads a backup file of the signed-in user to the cloud storage: backups/&lt;user id&gt;/&lt;path&gt;/&lt;name&gt;
     * (type is its kind, e.g. its mime type, kept in nothing but the caller's record).
     */
    public static Boolean upload(String name, String type, String path, byte[] data) throws Exception {
        await(backupReference(path == null || path.isEmpty() ? name : path + "/" + name).putBytes(data));
        logger.debug("backup %s (%s) kept, %d bytes", name, type, data.length);
        return Boolean.TRUE;
    }

    /**
     * The bytes of the signed-in user's backup file at path (under its backups) in the cloud storage.
     */
    public static byte[] download(String path) throws Exception {
        return await(backupReference(path).getBytes(MAX_BACKUP_BYTES));
    }

    private static com.google.firebase.storage.StorageReference backupReference(String path) {
        return com.google.firebase.storage.FirebaseStorage.getInstance()
                .getReference("backups/" + getInstance().requireUser().getUid() + "/" + path);
    }

    /**
     * Reads the account's documents again.
     */
    public static Object sync() throws Exception {
        return getInstance().refreshAccount();
    }

    public static Object loadForRepository(AccountRepositoryImpl repository) throws Exception {
        return repository.refreshAccount();
    }

    /**
     * The membership state of the account.
     */
    public static Object fetchStatus() throws Exception {
        return AccountServicesProvider.getInstance().getSettings();
    }

    /**
     * The ID token the service gives ("" when it has none); value names the caller in the log.
     */
    public static Object fetchToken(AccountService accountService, String value) {
        try {
            String token = accountService.fetchToken();
            return token == null ? "" : token;
        } catch (Exception e) {
            logger.warn(e, "no token for %s", value);
            return "";
        }
    }

    /**
     * A step's result: when it succeeded, the account's documents are read again.
     */
    public static Object mapBooleanResult(AccountRepositoryImpl repository, Boolean succeeded) {
        if (!succeeded) {
            return Boolean.FALSE;
        }
        try {
            return repository.refreshAccount();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether a step succeeded with somebody still signed in.
     */
    public static Object mapFlagResult(AccountRepositoryImpl repository, Boolean succeeded) {
        return succeeded && repository.isSessionActive();
    }
}
