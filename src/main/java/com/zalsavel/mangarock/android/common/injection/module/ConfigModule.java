package com.zalsavel.mangarock.android.common.injection.module;

import zalsavel.ApiEndpointsV1;
import zalsavel.ApiEndpointsV2;
import zalsavel.ApiEndpointsV3;
import zalsavel.ApiEndpointsV4;
import zalsavel.ApiEndpointsV5;
import zalsavel.ApiEndpointsV6;
import zalsavel.ApiEndpointsV7;
import zalsavel.ApiEndpointsV8;
import zalsavel.AppConfig2;
import zalsavel.AppConfig3;
import zalsavel.EnvironmentFlags;
import zalsavel.FirstTimeFlags;
import zalsavel.HttpConfigDefaults;
import zalsavel.JsonPreferences;
import zalsavel.KeyValuePreferences;
import zalsavel.DownloadPreferenceDefaults;
import zalsavel.LibraryDefaultsProvider;
import zalsavel.LibraryPreferenceDefaults;
import zalsavel.Preferences;
import zalsavel.RateDefaultsProvider;
import zalsavel.RatePreferenceDefaults;
import zalsavel.EnvironmentConfig;
import zalsavel.RemoteConfigPreferences;
import zalsavel.SortPreferenceDefaults;
import zalsavel.SyncDefaultsProvider;
import zalsavel.SyncPreferenceDefaults;
import zalsavel.UserPreferences;

/**
 * The key-value stores of the graph, one object per binding, made on first request and handed out
 * again on every later one (DaggerAppInjector's factories and Injector both ask here, so they see
 * the same objects). The key-value stores read and write the app's default SharedPreferences through
 * AppPreferences and differ in their defaults; the server config store keeps its documents in a
 * file of its own.
 */
public class ConfigModule {
    private AppConfig2 appConfig2;
    private AppConfig3 appConfig3;
    private UserPreferences userPreferences;
    private Preferences preferences;
    private EnvironmentConfig environmentConfig;
    private ApiEndpointsV1 apiEndpointsV1;
    private ApiEndpointsV2 apiEndpointsV2;
    private ApiEndpointsV3 apiEndpointsV3;
    private ApiEndpointsV4 apiEndpointsV4;
    private ApiEndpointsV5 apiEndpointsV5;
    private ApiEndpointsV6 apiEndpointsV6;
    private JsonPreferences serverConfig;
    private ApiEndpointsV8 apiEndpointsV8;
    private SyncDefaultsProvider syncDefaults;
    private RateDefaultsProvider rateDefaults;
    private LibraryDefaultsProvider libraryDefaults;

    public synchronized AppConfig2 getAppConfig2() {
        if (appConfig2 == null) {
            appConfig2 = new KeyValuePreferences();
        }
        return appConfig2;
    }

    public synchronized AppConfig3 getAppConfig3() {
        if (appConfig3 == null) {
            appConfig3 = new KeyValuePreferences();
        }
        return appConfig3;
    }

    public synchronized UserPreferences getUserPreferences() {
        if (userPreferences == null) {
            userPreferences = new KeyValuePreferences();
        }
        return userPreferences;
    }

    public synchronized Preferences getPreferences() {
        if (preferences == null) {
            preferences = new DownloadPreferenceDefaults();
        }
        return preferences;
    }

    public synchronized EnvironmentConfig getEnvironmentConfig() {
        if (environmentConfig == null) {
            environmentConfig = new EnvironmentFlags();
        }
        return environmentConfig;
    }

    public synchronized ApiEndpointsV1 getApiEndpointsV1() {
        if (apiEndpointsV1 == null) {
            apiEndpointsV1 = new HttpConfigDefaults();
        }
        return apiEndpointsV1;
    }

    public synchronized ApiEndpointsV2 getApiEndpointsV2() {
        if (apiEndpointsV2 == null) {
            apiEndpointsV2 = new KeyValuePreferences();
        }
        return apiEndpointsV2;
    }

    public synchronized ApiEndpointsV3 getApiEndpointsV3() {
        if (apiEndpointsV3 == null) {
            apiEndpointsV3 = new FirstTimeFlags();
        }
        return apiEndpointsV3;
    }

    public synchronized ApiEndpointsV4 getApiEndpointsV4() {
        if (apiEndpointsV4 == null) {
            apiEndpointsV4 = new SortPreferenceDefaults();
        }
        return apiEndpointsV4;
    }

    public synchronized ApiEndpointsV5 getApiEndpointsV5() {
        if (apiEndpointsV5 == null) {
            apiEndpointsV5 = new KeyValuePreferences();
        }
        return apiEndpointsV5;
    }

    public synchronized ApiEndpointsV6 getApiEndpointsV6() {
        if (apiEndpointsV6 == null) {
            apiEndpointsV6 = new KeyValuePreferences();
        }
        return apiEndpointsV6;
    }

    /**
     * The server config store (ApiEndpointsV7): the server's config documents by name.
     */
    public ApiEndpointsV7 getApiEndpointsV7() {
        return getServerConfig();
    }

    public synchronized JsonPreferences getServerConfig() {
        if (serverConfig == null) {
            serverConfig = new RemoteConfigPreferences("server_config");
        }
        return serverConfig;
    }

    public synchronized ApiEndpointsV8 getApiEndpointsV8() {
        if (apiEndpointsV8 == null) {
            apiEndpointsV8 = new KeyValuePreferences();
        }
        return apiEndpointsV8;
    }

    public synchronized SyncDefaultsProvider getSyncDefaults() {
        if (syncDefaults == null) {
            syncDefaults = new SyncPreferenceDefaults();
        }
        return syncDefaults;
    }

    public synchronized RateDefaultsProvider getRateDefaults() {
        if (rateDefaults == null) {
            rateDefaults = new RatePreferenceDefaults();
        }
        return rateDefaults;
    }

    public synchronized LibraryDefaultsProvider getLibraryDefaults() {
        if (libraryDefaults == null) {
            libraryDefaults = new LibraryPreferenceDefaults();
        }
        return libraryDefaults;
    }
}
