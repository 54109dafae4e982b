// Stand-in for Firebase Auth's FirebaseUser: a signed-in account of the in-memory FirebaseAuth stand-in.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.util.List;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract Uri getPhotoUrl();

    public abstract boolean isAnonymous();

    public abstract boolean isEmailVerified();

    /** The ids of the providers the account signs in with ("password", "facebook.com", "twitter.com"). */
    public abstract List<String> getProviders();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);

    public abstract Task<Void> updateProfile(UserProfileChangeRequest request);

    public abstract Task<Void> reauthenticate(AuthCredential credential);

    public abstract Task<Void> updatePassword(String password);

    public abstract Task<AuthResult> linkWithCredential(AuthCredential credential);

    public abstract Task<AuthResult> unlink(String provider);

    public abstract Task<Void> delete();
}
