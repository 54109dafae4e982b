package com.zalsavel.mangarock.android.common.injection.module;

import android.content.Context;
import android.os.Bundle;

import zalsavel.ApiHttpClient;
import zalsavel.DatabaseHelper;
import zalsavel.DatabaseHelperProvider;
import zalsavel.FirebaseEventLogger;
import zalsavel.LocaleConfig;

/**
 * The app database helper, the HTTP client of the API services and the event tracker.
 */
public class MiscModule {
    private final Context context;
    private LocaleConfig tracker;
    private ApiHttpClient httpClient;

    public MiscModule(Context context) {
        this.context = context;
    }

    public DatabaseHelper getDatabaseHelper() {
        return DatabaseHelperProvider.get(context);
    }

    /**
     * The one HTTP client of the graph, made on first request.
     */
    public synchronized ApiHttpClient provideHttpClient() {
        if (httpClient == null) {
            httpClient = new ApiHttpClient();
        }
        return httpClient;
    }

    /**
     * Tracked events go to analytics under their action name, with category, label and value as
     * parameters.
     */
    public synchronized LocaleConfig getLocaleConfig() {
        if (tracker == null) {
            tracker = new LocaleConfig() {
                @Override
                public void trackEvent(String category, String action, String label, long value) {
                    Bundle params = new Bundle();
                    params.putString("category", category);
                    params.putString("label", label);
                    params.putLong("value", value);
                    FirebaseEventLogger.logEventSafely(action, params);
                }
            };
        }
        return tracker;
    }
}
