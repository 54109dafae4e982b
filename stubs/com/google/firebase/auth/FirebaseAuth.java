// Stand-in for Firebase Auth: sign-in is not reachable here (no member but the listener type is used by the code).
package com.google.firebase.auth;

public class FirebaseAuth {
    /** Told when the signed-in user changes. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
