// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): events and properties go to logcat and are kept here (nothing is sent).
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /** The events logged, in order, each as its name and its parameters. */
    public final List<Map.Entry<String, Bundle>> events = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();
    public String userId;
    public String currentScreen;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Only logs in this stub; Firebase Analytics turns collection on or off with it.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        Log.d(TAG, "collection enabled " + enabled);
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name + " " + params);
        events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(name, params));
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, "user property " + name + " = " + value);
        userProperties.put(name, value);
    }

    public void setUserId(String id) {
        Log.d(TAG, "user id " + id);
        userId = id;
    }

    /**
     * The activity is ignored in this stub; Firebase ties the screen name to it.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.d(TAG, "screen " + screenName + " (" + screenClassOverride + ")");
        currentScreen = screenName;
    }
}
