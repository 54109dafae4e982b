// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings: the developer-mode flag, kept as given.
package com.google.firebase.remoteconfig;

/**
 * Holds the developer-mode flag its Builder was given.
 */
public class FirebaseRemoteConfigSettings {
    private final boolean developerModeEnabled;

    FirebaseRemoteConfigSettings(Builder builder) {
        this.developerModeEnabled = builder.developerModeEnabled;
    }

    public static class Builder {
        private boolean developerModeEnabled;

        public Builder setDeveloperModeEnabled(boolean enabled) {
            this.developerModeEnabled = enabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
