package com.zalsavel.mangarock.android.service;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.common.lib.http.HttpService;

import javax.inject.Inject;

import zalsavel.ServiceConfigStore;
import zalsavel.AppDatabase;
import zalsavel.Injector;
import zalsavel.EnvironmentConfig;

/**
 * The API service of the environment config: requests go to the configured service endpoint, and
 * failures are reported under the request's path.
 */
public class EnvironmentConfigHttpService extends HttpService {
    @Inject public Gson mGson;
    @Inject public ServiceConfigStore mServiceConfig;
    @Inject public EnvironmentConfig mEnvironmentConfig;

    private static final AppDatabase DATABASE = new AppDatabase() {
    };

    public EnvironmentConfigHttpService() {
        Injector.instance.inject(this);
    }

    /**
     * The app's one AppDatabase, as the environment's component provider hands it out.
     */
    public static AppDatabase getDatabase() {
        return DATABASE;
    }

    /**
     * Named after the path asked for, or the base URL when there is no path.
     */
    @Override
    protected String getEventName(String baseUrl, String queryUrl) {
        return queryUrl != null && !"".equals(queryUrl) ? queryUrl : baseUrl;
    }

    /**
     * The environment config is fetched before any account is known, so its failures carry no
     * user id.
     */
    @Override
    protected String getUserId() {
        return null;
    }
}
