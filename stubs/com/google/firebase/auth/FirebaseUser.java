// Stand-in for Firebase Auth's FirebaseUser: a signed-in user (no member is used by the code; nobody is signed in here).
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
