// Stand-in for Firebase Auth's GetTokenResult: an ID token of the signed-in user (made by the in-memory FirebaseAuth stand-in).
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
