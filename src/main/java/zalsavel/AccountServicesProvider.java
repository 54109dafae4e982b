package zalsavel;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.TwitterAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.reflect.TypeToken;
import com.zalsavel.mangarock.android.repository.account.model.AccountModel;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebViewModel;

import org.reactivestreams.Publisher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * The app's account: the user signed in to the cloud (Firebase Auth), the profile and settings of
 * that account, and the sign-in, sign-up, provider linking and sign-out around it. One object for
 * the app. The account's settings, and the name an opened invitation came with, are its
 * AccountServicesProvider$5.
 */
public class AccountServicesProvider implements SocialAuthService {
    static final Logger logger = Logger.builder().tag("AccountServices").build();

    /** Where the user's choices about the account are kept (AppPreferences keys). */
    static final String KEY_SHARING_ENABLED = "account-sharing-enabled";
    static final String KEY_NOTIFICATIONS_ENABLED = "account-notifications-enabled";
    static final String KEY_AUTO_SYNC = "account-auto-sync";
    static final String KEY_LOCALE = "account-locale";

    private static AccountServicesProvider instance;

    final FirebaseAuth auth;
    volatile AuthCallback authCallback;
    final AccountServicesProvider$5 settings = new AccountServicesProvider$5(this);

    AccountServicesProvider(FirebaseAuth auth) {
        this.auth = auth;
        auth.addAuthStateListener(new AccountServicesProvider$1(this));
    }

    public static synchronized AccountServicesProvider getInstance() {
        if (instance == null) {
            instance = new AccountServicesProvider(FirebaseAuth.getInstance());
        }
        return instance;
    }

    /**
     * The user's rock transactions and purchases.
     */
    public static PurchaseDataStore getReadingDataStore() {
        return PurchaseDataStore.getInstance();
    }

    /**
     * The account's operations as the server clients and the sync reach them.
     */
    public static AccountService getAccountService() {
        return AccountRepositoryImpl.getInstance();
    }

    public static AccountService detectServices() {
        return AccountRepositoryImpl.getInstance();
    }

    /**
     * The account's settings (an AccountSettings).
     */
    public static Object getAccountSettings() {
        return getInstance().settings;
    }

    public static Object getAppServices() {
        return getInstance().settings;
    }

    public static Object obtainCurrService() {
        return getInstance().settings;
    }

    /**
     * Where the name of the friend who invited the user is left (an IMutableUser).
     */
    public static Object getUser() {
        return getInstance().settings;
    }

    FirebaseUser currentUser() {
        return auth.getCurrentUser();
    }

    /**
     * Called when the signed-in user changed and that user's documents were read (true) or
     * nobody is signed in (false): the callback set by setAuthCallback runs.
     */
    void onAuthStateResolved(Boolean signedIn) {
        logger.debug("auth state resolved, signed in = %s", signedIn);
        AuthCallback callback = authCallback;
        if (callback != null) {
            callback.onAuthComplete();
        }
    }

    /**
     * Reads the signed-in user's documents into UserAccount (making the user data document when
     * the user has none yet). Always true.
     */
    Boolean verifyCurrentUser() throws Exception {
        FirebaseUser user = currentUser();
        return user == null ? Boolean.FALSE : syncUser(this, user);
    }

    // --- SocialAuthService ---

    @Override
    public boolean isLoggedIn() {
        return currentUser() != null;
    }

    @Override
    public Flowable<Boolean> logOutAsync() {
        return clearSession();
    }

    @Override
    public boolean isGuest() {
        FirebaseUser user = currentUser();
        return user == null || user.isAnonymous();
    }

    @Override
    public Flowable<String> getAccountToken() {
        return Flowable.fromCallable(new java.util.concurrent.Callable<String>() {
            @Override
            public String call() throws Exception {
                return await(requireUser().getIdToken(true)).getToken();
            }
        });
    }

    /**
     * The membership state last pulled from the server ("subscription-status").
     */
    @Override
    public SubscriptionStatus getSettings() {
        return SubscriptionStatus.fromValue(Injector.instance.endpoints().getInt("subscription-status"));
    }

    /**
     * Reads the signed-in user's documents again; false with nobody signed in.
     */
    @Override
    public Flowable<Boolean> syncAccount() {
        FirebaseUser user = currentUser();
        if (user == null) {
            return Flowable.just(Boolean.FALSE);
        }
        return Flowable.fromCallable(new FirebaseUserCallable(this, user));
    }

    /**
     * Whether the account signs in through Facebook or Twitter.
     */
    @Override
    public Flowable<Boolean> hasAccountLinked() {
        return Flowable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hasProvider(FacebookAuthProvider.PROVIDER_ID) || hasProvider(TwitterAuthProvider.PROVIDER_ID);
            }
        });
    }

    @Override
    public Flowable<String> getDisplayName() {
        FirebaseUser user = currentUser();
        if (user == null) {
            return Flowable.just("");
        }
        return Flowable.just(user).map(FirebaseUserFunction.INSTANCE).cast(String.class);
    }

    @Override
    public String getUserId() {
        FirebaseUser user = currentUser();
        return user == null ? "" : user.getUid();
    }

    /**
     * The account document of a user (its fields), empty when there is none.
     */
    @Override
    public Flowable<Map<String, Object>> getProfile(final String profileId) {
        return Flowable.fromCallable(new java.util.concurrent.Callable<Map<String, Object>>() {
            @Override
            public Map<String, Object> call() throws Exception {
                DocumentSnapshot snapshot = await(AccountAccessors.accountDocument(profileId).get());
                AccountModel model = snapshot.toObject(AccountModel.class);
                Map<String, Object> profile = new HashMap<>();
                if (model != null) {
                    profile.put("displayName", model.displayName);
                    profile.put("email", model.email);
                    profile.put("avatarUrl", model.avatarUrl);
                }
                return profile;
            }
        });
    }

    /**
     * Takes a new ID token for the signed-in user; false with nobody signed in.
     */
    @Override
    public Flowable<Boolean> refreshSession() {
        return Flowable.fromCallable(new ResolveCallable(this)).flatMap(new io.reactivex.functions.Function<Object, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(Object signedIn) {
                return checkResult(Flowable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        fetchIdToken(true);
                        return Boolean.TRUE;
                    }
                }), (Boolean) signedIn);
            }
        });
    }

    @Override
    public Flowable<Boolean> changePassword(final String currentPassword, final String newPassword) {
        return Flowable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                FirebaseUser user = requireUser();
                await(user.reauthenticate(EmailAuthProvider.getCredential(user.getEmail(), currentPassword)));
                await(user.updatePassword(newPassword));
                return Boolean.TRUE;
            }
        });
    }

    /**
     * Of the given users, those that have an account.
     */
    @Override
    public Flowable<List<String>> fetchFriends(final List<String> profileIds) {
        return Flowable.fromCallable(new java.util.concurrent.Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> friends = new ArrayList<>();
                for (String profileId : profileIds) {
                    if (await(AccountAccessors.accountDocument(profileId).get()).exists()) {
                        friends.add(profileId);
                    }
                }
                return friends;
            }
        });
    }

    /**
     * The user's choice to keep their library in the cloud account; on until turned off.
     */
    @Override
    public boolean isSharingEnabled() {
        return isLoggedIn() && AppPreferences.getBoolean(KEY_SHARING_ENABLED, true);
    }

    /**
     * Signs out and forgets the signed-in user's documents and sync.
     */
    @Override
    public Flowable<Boolean> clearSession() {
        return Flowable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                auth.signOut();
                UserAccount.getInstance().updateAccountModel(null);
                UserAccount.getInstance().updateMRUserDataModel(null);
                InitialSyncCoordinator.resetSyncState();
                return Boolean.TRUE;
            }
        });
    }

    @Override
    public String getAvatarUrl() {
        FirebaseUser user = currentUser();
        Uri photo = user == null ? null : user.getPhotoUrl();
        return photo == null ? null : photo.toString();
    }

    @Override
    public String getEmail() {
        FirebaseUser user = currentUser();
        return user == null ? null : user.getEmail();
    }

    /**
     * Signs in with a token the app's server made for the user.
     */
    @Override
    public Flowable<Boolean> login(String token) {
        return Flowable.fromCallable(new TokenCallable(this, token));
    }

    /**
     * Signs in with an e-mail and password; gives the user id.
     */
    @Override
    public Flowable<String> loginWithCredentials(String email, String password) {
        return Flowable.fromCallable(new StringPairCallable(email, password)).cast(String.class);
    }

    /**
     * Makes an account with an e-mail and password, shown by the first and last name, and signs
     * in to it. userId is the id the app knew the user by before (kept in the account document's
     * place of the e-mail when no e-mail is given).
     */
    @Override
    public Flowable<Boolean> registerAccount(final String userId, final String email, final String firstName,
                                             final String lastName, final String password) {
        return Flowable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                FirebaseUser user = await(auth.createUserWithEmailAndPassword(email, password)).getUser();
                StringBuilder name = new StringBuilder();
                if (firstName != null) {
                    name.append(firstName);
                }
                if (lastName != null && lastName.length() > 0) {
                    if (name.length() > 0) {
                        name.append(' ');
                    }
                    name.append(lastName);
                }
                await(user.updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(name.toString()).build()));
                Map<String, Object> fields = new HashMap<>();
                fields.put("displayName", name.toString());
                fields.put("email", email != null ? email : userId);
                AccountAccessors.writeAccount(user.getUid(), fields);
                return syncUser(AccountServicesProvider.this, user);
            }
        });
    }

    /**
     * Keeps the picture in the app's files and makes it the account's picture.
     */
    @Override
    public Flowable<Boolean> uploadAvatar(final String fileName, final String md5, final String mimeType, final byte[] data) {
        return Flowable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                FirebaseUser user = requireUser();
                File dir = new File(Injector.instance.getContext().getFilesDir(), "avatars/" + user.getUid());
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot make " + dir);
                }
                File file = new File(dir, fileName);
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
                Uri photo = Uri.fromFile(file);
                await(user.updateProfile(new UserProfileChangeRequest.Builder().setPhotoUri(photo).build()));
                Map<String, Object> fields = new HashMap<>();
                fields.put("avatarUrl", photo.toString());
                AccountAccessors.writeAccount(user.getUid(), fields);
                return Boolean.TRUE;
            }
        });
    }

    @Override
    public Flowable<Boolean> setSharingEnabled(final boolean isEnabled) {
        return Flowable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                AppPreferences.putBoolean(KEY_SHARING_ENABLED, isEnabled);
                return isEnabled;
            }
        });
    }

    /**
     * Signs in through a provider's own sign-in screen. The provider SDKs here sign nobody in, so
     * the sign-in ends as denied.
     */
    @Override
    public void authorizeProvider(Activity activity, Collection<String> requestedPermissions, Runnable onSuccess,
                                  AccountSettingsUpdate accountUpdate, AuthHelper.ActionListener listener) {
        Flowable.<Boolean>error(new IllegalStateException("provider sign-in is not available"))
                .subscribe(new BooleanRunnableConsumer(onSuccess, accountUpdate), new ErrorConsumerThird(accountUpdate));
        if (listener != null) {
            listener.onAction(PermissionOutcome.DENIED);
        }
    }

    @Override
    public void setAuthCallback(AuthCallback mAuthCallback) {
        this.authCallback = mAuthCallback;
    }

    /**
     * Removes the Facebook and Twitter sign-ins from the account.
     */
    @Override
    public Flowable<Boolean> unlinkAccount() {
        return Flowable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                FirebaseUser user = requireUser();
                boolean unlinked = false;
                for (String provider : new String[]{FacebookAuthProvider.PROVIDER_ID, TwitterAuthProvider.PROVIDER_ID}) {
                    if (user.getProviders().contains(provider)) {
                        await(user.unlink(provider));
                        unlinked = true;
                    }
                }
                return unlinked;
            }
        });
    }

    /**
     * Deletes the account, its documents, and signs out.
     */
    @Override
    public Flowable<Boolean> deleteAccount() {
        return Flowable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                FirebaseUser user = requireUser();
                await(user.delete());
                AccountAccessors.deleteDocuments(user.getUid());
                UserAccount.getInstance().updateAccountModel(null);
                UserAccount.getInstance().updateMRUserDataModel(null);
                return Boolean.TRUE;
            }
        });
    }

    /**
     * The signed-in user's ID token, or null with nobody signed in.
     */
    @Override
    public String getAuthToken() {
        try {
            return fetchIdToken(false);
        } catch (Exception e) {
            logger.warn(e, "no auth token");
            return null;
        }
    }

    @Override
    public void shareAuthorize(Activity activity, Runnable onSuccessHandler, AccountSettingsUpdate accountUpdate,
                               AuthHelper.ResultListener authResultListener) {
        Flowable.<Boolean>error(new IllegalStateException("provider sign-in is not available"))
                .subscribe(new ConditionalRunnableConsumer(onSuccessHandler, accountUpdate), new ErrorMessageConsumer(accountUpdate));
        if (authResultListener != null) {
            authResultListener.onResult(SignInOutcome.FAILED);
        }
    }

    /**
     * Adds a provider's sign-in ("facebook" or "twitter", with its token; a Twitter token comes
     * as token:secret) to the account.
     */
    @Override
    public Flowable<Boolean> linkAccount(final String token, final String serviceName) {
        return Flowable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                AuthCredential credential;
                if (serviceName != null && serviceName.toLowerCase(Locale.US).startsWith("twitter")) {
                    int split = token.indexOf(':');
                    credential = split < 0 ? TwitterAuthProvider.getCredential(token, null)
                            : TwitterAuthProvider.getCredential(token.substring(0, split), token.substring(split + 1));
                } else {
                    credential = FacebookAuthProvider.getCredential(token);
                }
                await(requireUser().linkWithCredential(credential));
                return Boolean.TRUE;
            }
        });
    }

    @Override
    public Flowable<Boolean> hasFacebookLinked() {
        return Flowable.just(hasProvider(FacebookAuthProvider.PROVIDER_ID));
    }

    @Override
    public Flowable<Boolean> hasTwitterLinked() {
        return Flowable.just(hasProvider(TwitterAuthProvider.PROVIDER_ID));
    }

    /**
     * Whether the account's e-mail was confirmed.
     */
    @Override
    public Flowable<Boolean> isVerified() {
        FirebaseUser user = currentUser();
        return Flowable.just(user != null && user.isEmailVerified());
    }

    /**
     * The rocks the signed-in account holds (the wallet's balance); the wallet reads it before and
     * after an account sync to tell what the sync brought.
     */
    @Override
    public int getProviderCode() {
        return TransactionApi.getInstance().balance();
    }

    /**
     * Which provider the account signs in with: the SocialProvider's ordinal (Facebook, Twitter),
     * DoNotCare for an e-mail account or nobody.
     */
    public int getAccountType() {
        if (hasProvider(FacebookAuthProvider.PROVIDER_ID)) {
            return SocialProvider.Facebook.ordinal();
        }
        if (hasProvider(TwitterAuthProvider.PROVIDER_ID)) {
            return SocialProvider.Twitter.ordinal();
        }
        return SocialProvider.DoNotCare.ordinal();
    }

    @Override
    public Flowable<Boolean> hasPasswordSet() {
        return Flowable.just(hasProvider(EmailAuthProvider.PROVIDER_ID));
    }

    @Override
    public String getUsername() {
        FirebaseUser user = currentUser();
        return user == null ? null : user.getDisplayName();
    }

    @Override
    public Flowable<Boolean> isEmailConfirmed() {
        return isVerified();
    }

    /**
     * Reads the account's documents again, then the recorded export (ImportExportDataForWebViewModel's
     * export file) from the account's cloud storage, and makes its titles favorites here (merge keeps
     * the present favorites; otherwise the others are removed). Fails with NoDataException when
     * nothing was exported.
     */
    @Override
    public Observable<Boolean> importData(final boolean merge) {
        return Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                syncUser(AccountServicesProvider.this, requireUser());
                MRUserDataModel model = UserAccount.getInstance().getMRUserDataModel();
                MRUserDataModel.Backup export = model == null ? null : model.appExport;
                if (export == null || export.file == null) {
                    throw new NoDataException("nothing exported");
                }
                byte[] bytes = AccountRepositoryImpl.download(ImportExportDataForWebViewModel.EXPORT_DIR + "/" + export.file);
                List<ImportExportDataForWebViewModel.ExportedFavorite> exported = Injector.instance.gson().fromJson(
                        new String(bytes, "UTF-8"), new TypeToken<List<ImportExportDataForWebViewModel.ExportedFavorite>>() {
                        }.getType());
                FavoriteStore store = FavoriteStore.getInstance();
                if (!merge) {
                    List<Integer> others = new ArrayList<Integer>();
                    for (ImportExportDataForWebViewModel.ExportedFavorite present : ImportExportDataForWebViewModel.readFavorites()) {
                        others.add(present.id);
                    }
                    for (ImportExportDataForWebViewModel.ExportedFavorite favorite : exported) {
                        others.remove(Integer.valueOf(favorite.id));
                    }
                    store.removeFavorites(others).blockingFirst();
                }
                for (ImportExportDataForWebViewModel.ExportedFavorite favorite : exported) {
                    store.setFavorite(favorite.id, true).blockingFirst();
                }
                return Boolean.TRUE;
            }
        });
    }

    // --- helpers ---

    boolean hasProvider(String provider) {
        FirebaseUser user = currentUser();
        return user != null && user.getProviders().contains(provider);
    }

    FirebaseUser requireUser() {
        FirebaseUser user = currentUser();
        if (user == null) {
            throw new IllegalStateException("nobody is signed in");
        }
        return user;
    }

    String fetchIdToken(boolean forceRefresh) throws Exception {
        FirebaseUser user = currentUser();
        return user == null ? null : await(user.getIdToken(forceRefresh)).getToken();
    }

    /**
     * The result of a done task, or its failure thrown.
     */
    static <T> T await(Task<T> task) throws Exception {
        if (!task.isComplete()) {
            try {
                Tasks.await(task);
            } catch (ExecutionException e) {
                // the failure is read from the task below
            }
        }
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return task.getResult();
    }

    /**
     * Signs in with a token the app's server made for the user and reads their documents.
     */
    Boolean handleToken(String token) throws Exception {
        FirebaseUser user = await(auth.signInWithCustomToken(token)).getUser();
        return syncUser(this, user);
    }

    // --- the steps of the streams above ---

    /**
     * Signs in with an e-mail and password and reads the user's documents; gives the user id.
     */
    static Object loadPair(String email, String password) {
        try {
            AuthResult result = await(getInstance().auth.signInWithEmailAndPassword(email, password));
            syncUser(getInstance(), result.getUser());
            return result.getUser().getUid();
        } catch (Exception e) {
            throw new AccountException(e);
        }
    }

    /**
     * Reads the user's account and user data documents into UserAccount (while that user is still
     * the one signed in), making the user data document first when the user has none. Always true.
     */
    static Boolean syncUser(AccountServicesProvider provider, FirebaseUser user) {
        try {
            AccountAccessors.ensureUserData(user.getUid());
            Task<DocumentSnapshot> account = AccountAccessors.accountDocument(user.getUid()).get();
            Task<DocumentSnapshot> userData = AccountAccessors.userDataDocument(user.getUid()).get();
            // a user who signed out meanwhile leaves no documents behind
            if (Boolean.TRUE.equals(AccountServicesProvider$5.access$4900(provider.settings, user))) {
                AccountAccessors.applyDocuments(account, userData);
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            throw new AccountException(e);
        }
    }

    /**
     * Whether somebody is signed in.
     */
    static Object resolveAccount(AccountServicesProvider provider) {
        return provider.currentUser() != null;
    }

    /**
     * source when the step before succeeded, else false.
     */
    static Publisher<Boolean> checkResult(Flowable<Boolean> source, Boolean succeeded) {
        return succeeded ? source : Flowable.just(Boolean.FALSE);
    }

    static Publisher<Boolean> applyFlag(Flowable<Boolean> source, Boolean succeeded) {
        return checkResult(source, succeeded);
    }

    static Publisher<Boolean> mapBoolean(Flowable<Boolean> source, Boolean succeeded) {
        return checkResult(source, succeeded);
    }

    static Observable<Boolean> access$6200(Observable<Boolean> source, Boolean succeeded) {
        return succeeded ? source : Observable.just(Boolean.FALSE);
    }

    /**
     * Reads the user's documents and tells whether they were read.
     */
    static Publisher<Boolean> access$5100(AccountServicesProvider provider, FirebaseUser user) {
        return Flowable.fromCallable(new FirebaseUserCallable(provider, user));
    }

    /**
     * The user's shown name ("" when none is set).
     */
    static Object access$5600(FirebaseUser user) {
        String name = user.getDisplayName();
        return name == null ? "" : name;
    }

    /**
     * Whether the account has the flag key set to flag in its document (the profile's field).
     */
    static Object loadFlagged(AccountServicesProvider provider, String key, boolean flag) {
        AccountModel model = UserAccount.getInstance().getAccountModel();
        if (model == null) {
            return Boolean.FALSE;
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("displayName", model.displayName);
        fields.put("email", model.email);
        fields.put("avatarUrl", model.avatarUrl);
        return fields.containsKey(key) && (fields.get(key) != null) == flag;
    }

    /** The result of a profile change: a failed one is told to update as an unknown error. */
    static void access$5200(AccountSettingsUpdate update, Boolean succeeded) {
        if (!succeeded) {
            update.onError(new AccountError(1002, "Unknown"));
        }
    }

    static void access$5300(AccountSettingsUpdate update, Throwable error) {
        logger.warn(error, "account update failed");
        if (update != null) {
            update.onError(new AccountError(1002, error.getMessage()));
        }
    }

    /** The result of reading the account again: a failed one is told to update. */
    static void access$5400(AccountSettingsUpdate update, Boolean succeeded) {
        if (!succeeded) {
            update.onError(new AccountError(1002, "Unknown"));
        }
    }

    static void access$5500(AccountSettingsUpdate update, Throwable error) {
        logger.warn(error, "account sync failed");
        if (update != null) {
            update.onError(new AccountError(1002, error.getMessage()));
        }
    }

    /**
     * A failure of an account step inside a stream, carrying its cause.
     */
    static final class AccountException extends RuntimeException {
        AccountException(Throwable cause) {
            super(cause.getMessage(), cause);
        }
    }
}
