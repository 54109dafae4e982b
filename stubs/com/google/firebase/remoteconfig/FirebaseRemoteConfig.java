// Stand-in for Firebase Remote Config: nothing is ever fetched here, so every key reads as "" (the defaults resource id is kept, not read).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    /** What getString answers for a key that has no value. */
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile FirebaseRemoteConfigSettings settings;
    private volatile int defaultsResourceId;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public void setDefaults(int resourceId) {
        this.defaultsResourceId = resourceId;
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }
}
