// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): one random id per process, no server.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String id = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    /** The push registration token: made from the id, the same for the whole process. */
    public String getToken() {
        return "stand-in-token-" + id;
    }
}
