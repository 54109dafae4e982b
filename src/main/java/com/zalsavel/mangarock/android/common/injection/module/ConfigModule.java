/*
 * Makes each store lazily and keeps it. Every getter that creates a store is synchronized on the
 * module, so two threads asking at once cannot make two objects. Several getters build the same
 * class, KeyValuePreferences, but each keeps its own instance. getAppConfigStore and
 * getUserPreferences, for example, return different objects. getServerConfigStore and
 * getServerConfig share one field.
 */
package com.zalsavel.mangarock.android.common.injection.module;

import zalsavel.HttpConfigStore;
import zalsavel.ApiEndpointsV2;
import zalsavel.OtherSettingsStore;
import zalsavel.ListSortSettingsStore;
import zalsavel.ApiEndpointsV5;
import zalsavel.ServiceConfigStore;
import zalsavel.ServerConfigStore;
import zalsavel.DownloadListSettingsStore;
import zalsavel.AppConfigStore;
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
    /**
     * Each field stays null until its getter's first call and is never reset afterwards. Code
     * inside the module that reads a field directly, rather than through its getter, can see null.
     */
    private AppConfigStore appConfigStore;
    private AppConfig3 appConfig3;
    private UserPreferences userPreferences;
    private Preferences preferences;
    private EnvironmentConfig environmentConfig;
    private HttpConfigStore httpConfigStore;
    private ApiEndpointsV2 apiEndpointsV2;
    private OtherSettingsStore otherSettingsStore;
    private ListSortSettingsStore listSortSettingsStore;
    private ApiEndpointsV5 apiEndpointsV5;
    private ServiceConfigStore serviceConfigStore;
    private JsonPreferences serverConfig;
    private DownloadListSettingsStore downloadListSettingsStore;
    private SyncDefaultsProvider syncDefaults;
    private RateDefaultsProvider rateDefaults;
    private LibraryDefaultsProvider libraryDefaults;

    public synchronized AppConfigStore getAppConfigStore() {
        if (appConfigStore == null) {
            // appConfigStore, appConfig3, userPreferences, apiEndpointsV2, apiEndpointsV5,
            // serviceConfigStore and downloadListSettingsStore are seven distinct
            // KeyValuePreferences objects, one per field.
            appConfigStore = new KeyValuePreferences();
        }
        return appConfigStore;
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
            // The Preferences binding is built as a DownloadPreferenceDefaults rather than the
            // generic KeyValuePreferences.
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

    public synchronized HttpConfigStore getHttpConfigStore() {
        if (httpConfigStore == null) {
            httpConfigStore = new HttpConfigDefaults();
        }
        return httpConfigStore;
    }

    public synchronized ApiEndpointsV2 getApiEndpointsV2() {
        if (apiEndpointsV2 == null) {
            apiEndpointsV2 = new KeyValuePreferences();
        }
        return apiEndpointsV2;
    }

    public synchronized OtherSettingsStore getOtherSettingsStore() {
        if (otherSettingsStore == null) {
            otherSettingsStore = new FirstTimeFlags();
        }
        return otherSettingsStore;
    }

    public synchronized ListSortSettingsStore getListSortSettingsStore() {
        // App.onCreate calls this right after Injector.init, so this store exists before any
        // screen asks for it.
        if (listSortSettingsStore == null) {
            listSortSettingsStore = new SortPreferenceDefaults();
        }
        return listSortSettingsStore;
    }

    public synchronized ApiEndpointsV5 getApiEndpointsV5() {
        if (apiEndpointsV5 == null) {
            apiEndpointsV5 = new KeyValuePreferences();
        }
        return apiEndpointsV5;
    }

    public synchronized ServiceConfigStore getServiceConfigStore() {
        if (serviceConfigStore == null) {
            serviceConfigStore = new KeyValuePreferences();
        }
        return serviceConfigStore;
    }

    /**
     * The server config store (ServerConfigStore): the server's config documents by name.
     */
    public ServerConfigStore getServerConfigStore() {
        // Not synchronized itself, but it delegates to the synchronized getServerConfig, so both
        // getters return the same RemoteConfigPreferences.
        return getServerConfig();
    }

    public synchronized JsonPreferences getServerConfig() {
        if (serverConfig == null) {
            // The name is fixed, so every caller of either getter reads and writes the same store.
            serverConfig = new RemoteConfigPreferences("server_config");
        }
        return serverConfig;
    }

    public synchronized DownloadListSettingsStore getDownloadListSettingsStore() {
        if (downloadListSettingsStore == null) {
            downloadListSettingsStore = new KeyValuePreferences();
        }
        return downloadListSettingsStore;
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
        // App.onCreate also creates this store at startup, right after the list sort store.
        if (libraryDefaults == null) {
            libraryDefaults = new LibraryPreferenceDefaults();
        }
        return libraryDefaults;
    }
}
