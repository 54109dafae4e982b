package com.zalsavel.mangarock.android.common.injection.module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import zalsavel.AppStore;
import zalsavel.ContextProvider;
import zalsavel.KeyValuePreferences;

/**
 * Holds the application context and what comes straight from it: the package manager, the default
 * SharedPreferences and the app-wide store. It also knows the activity in front (App reports it),
 * for ad views that need an activity rather than the application.
 */
public class AppContextModule implements ContextProvider {
    private final Context context;
    private AppStore appStore;
    private Activity currentActivity;

    public AppContextModule(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public Context context() {
        return context;
    }

    public Context provideContext() {
        return context;
    }

    public Context appContext() {
        return context;
    }

    public Context get() {
        return context;
    }

    /**
     * The resumed activity, or null while none is in front.
     */
    @Override
    public Activity getActivity() {
        return currentActivity;
    }

    public void setActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public synchronized AppStore provideAppStore() {
        if (appStore == null) {
            appStore = new KeyValuePreferences();
        }
        return appStore;
    }
}
