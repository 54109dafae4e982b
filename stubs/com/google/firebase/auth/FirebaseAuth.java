// Stand-in for Firebase Auth: an in-memory list of accounts (e-mail and password, custom-token and linked provider sign-in); nobody is signed in at start, no network.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** The accounts by user id. */
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Account current;

    /** Told when the signed-in user changes. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return current;
    }

    /** The listener is told at once of the present state, then of each change. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (accounts) {
            if (email == null || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                // Failures here are plain FirebaseAuthException objects carrying the code, whereas
                // Firebase raises subclasses such as FirebaseAuthUserCollisionException.
                return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL",
                        "The email address is badly formatted."));
            }
            if (findByEmail(email) != null) {
                return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            if (password == null || password.length() < 6) {
                return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                        "The given password is invalid."));
            }
            Account account = new Account(UUID.randomUUID().toString().replace("-", ""));
            account.email = email;
            account.password = password;
            account.providers.add("password");
            accounts.put(account.uid, account);
            return signIn(account);
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (accounts) {
            Account account = findByEmail(email);
            if (account == null) {
                return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier."));
            }
            if (account.password == null || !account.password.equals(password)) {
                return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            return signIn(account);
        }
    }

    /** A custom token names the user id it was made for; the first sign-in of an id makes its account. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        synchronized (accounts) {
            if (token == null || token.isEmpty()) {
                return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN",
                        "The custom token format is incorrect."));
            }
            // The token itself is taken as the user id in this stub; Firebase accepts only a
            // signed token and checks it on its server.
            Account account = accounts.get(token);
            if (account == null) {
                account = new Account(token);
                accounts.put(token, account);
            }
            return signIn(account);
        }
    }

    public void signOut() {
        current = null;
        notifyListeners();
    }

    private Task<AuthResult> signIn(final Account account) {
        current = account;
        notifyListeners();
        // The task is already done when returned here; Firebase completes it later, after its
        // server call.
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return account;
            }
        });
    }

    private Account findByEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.email != null && account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            post(listener);
        }
    }

    private void post(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }

    /** One account of the list. */
    final class Account extends FirebaseUser {
        final String uid;
        String email;
        String password;
        String displayName;
        Uri photoUrl;
        final List<String> providers = new ArrayList<>();
        private int tokenCount;

        Account(String uid) {
            this.uid = uid;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public Uri getPhotoUrl() {
            return photoUrl;
        }

        @Override
        public boolean isAnonymous() {
            // There is no anonymous sign-in here.
            return false;
        }

        @Override
        public boolean isEmailVerified() {
            // Always false in this stub, whereas Firebase reports whether the address was
            // verified.
            return false;
        }

        @Override
        public List<String> getProviders() {
            return new ArrayList<>(providers);
        }

        @Override
        public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
            synchronized (this) {
                if (forceRefresh || tokenCount == 0) {
                    tokenCount++;
                }
                // Gives a readable local string, not the signed JWT that Firebase issues.
                return Tasks.forResult(new GetTokenResult("local-" + uid + "-" + tokenCount));
            }
        }

        @Override
        public Task<Void> updateProfile(UserProfileChangeRequest request) {
            if (request.displayNameSet) {
                displayName = request.displayName;
            }
            if (request.photoUriSet) {
                photoUrl = request.photoUri;
            }
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> reauthenticate(AuthCredential credential) {
            // Only e-mail and password credentials pass here; Firebase also reauthenticates with
            // other providers' credentials.
            if (!"password".equals(credential.provider) || password == null
                    || !password.equals(credential.secret) || email == null || !email.equalsIgnoreCase(credential.token)) {
                return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> updatePassword(String newPassword) {
            if (newPassword == null || newPassword.length() < 6) {
                return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                        "The given password is invalid."));
            }
            password = newPassword;
            if (!providers.contains("password")) {
                providers.add("password");
            }
            return Tasks.forResult(null);
        }

        @Override
        public Task<AuthResult> linkWithCredential(AuthCredential credential) {
            synchronized (accounts) {
                // Only the provider id is kept: the token and secret are not checked, and a
                // credential already linked to another account is not refused as Firebase refuses
                // it.
                if (providers.contains(credential.provider)) {
                    return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
                            "User has already been linked to the given provider."));
                }
                providers.add(credential.provider);
            }
            return Tasks.<AuthResult>forResult(new AuthResult() {
                @Override
                public FirebaseUser getUser() {
                    return Account.this;
                }
            });
        }

        @Override
        public Task<AuthResult> unlink(String provider) {
            if (!providers.remove(provider)) {
                return Tasks.forException(new FirebaseAuthException("ERROR_NO_SUCH_PROVIDER",
                        "User was not linked to an account with the given provider."));
            }
            return Tasks.<AuthResult>forResult(new AuthResult() {
                @Override
                public FirebaseUser getUser() {
                    return Account.this;
                }
            });
        }

        @Override
        public Task<Void> delete() {
            synchronized (accounts) {
                accounts.remove(uid);
            }
            if (current == this) {
                signOut();
            }
            return Tasks.forResult(null);
        }
    }
}
