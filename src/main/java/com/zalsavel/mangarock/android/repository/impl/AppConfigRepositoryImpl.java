/*
 * Supplies app configuration from several sources and keeps local copies. getAppConfig and
 * getAdsMediationConfig first check review mode and return null when it is on or cannot be
 * determined. Otherwise they fetch from the config API unless ignore-update-config is set, write a
 * good result to a file in the app cache directory, and fall back to that file and then to a
 * bundled raw JSON resource. syncFromFirebase reads a Firebase Remote Config string and
 * syncFromParse reads a per-country Parse entry, both decoded with Gson. The observe methods wrap
 * flag sources or isReviewMode in RxJava observables; init must run before any of them.
 */
package com.zalsavel.mangarock.android.repository.impl;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.service.MRAdsHttpService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import zalsavel.AdNetwork;
import zalsavel.AdNetworkList;
import zalsavel.AdsConfigApi;
import zalsavel.AdsMediationConfig;
import zalsavel.ApiFactory;
import zalsavel.AppConfigRepository;
import zalsavel.AppConfigStore;
import zalsavel.AppGraph;
import zalsavel.AppPreferences;
import zalsavel.BaseRepository;
import zalsavel.BuildConfigStore;
import zalsavel.CacheFlagSource;
import zalsavel.ConfigApi;
import zalsavel.ConfigFlagSource;
import zalsavel.DebugFlagSource;
import zalsavel.EnabledFlagSource;
import zalsavel.FeatureFlagSource;
import io.reactivex.functions.Function;
import zalsavel.LoadFlagSource;
import zalsavel.Logger;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.ObservableEmitter;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import zalsavel.ParseConfigApi;
import zalsavel.RawJsonReader;
import zalsavel.ReadyFlagSource;
import zalsavel.RepositoryHost;
import zalsavel.ReviewFlagSource;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.ServerAppConfig;
import zalsavel.ServerConfigStore;
import zalsavel.ServiceConfigStore;
import zalsavel.StreamUtils;
import zalsavel.SyncFlagSource;
import zalsavel.UpdateFlagSource;
import zalsavel.UserPropertyTracker;
import zalsavel.WarningData;
import zalsavel.WarningResponse;


import org.json.JSONObject;

public class AppConfigRepositoryImpl extends BaseRepository<RepositoryHost> implements AppConfigRepository {
    public static final Logger logger = Logger.builder().tag("RepositoryAppConfig").build();
    @Inject
    public AppConfigStore mAppConfig;
    @Inject
    public BuildConfigStore mBuildConfig;
    @Inject
    public Gson mGson;
    @Inject
    public ServerConfigStore mServerConfig;
    @Inject
    public ServiceConfigStore mServiceConfig;
    @Inject
    public UserPropertyTracker mUserPropertyTracker;
    /**
     * Created in init; supplies the ad network list that getAdsMediationConfig merges into the
     * mediation config.
     */
    private AdsConfigApi adsConfigApi;
    /**
     * Parse config reader taken from the host in init; used only by fetchFromParse.
     */
    private ParseConfigApi configReader;
    public ConfigApi configApi;
    /**
     * Set by initRemoteConfig to 1 in debug builds and 60 otherwise; in this class it is only
     * logged.
     */
    public long fetchIntervalMinutes = 60;
    /**
     * Null until the first initRemoteConfig call, which creates and configures it once.
     */
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Receives the decoded value in syncFromFirebase, and only when Firebase holds a non-empty
     * string for the key.
     */
    public interface ConfigCallback<T> {
        void accept(final T t);
    }

    public AppConfigRepositoryImpl(RepositoryHost repositoryHost) {
        super(repositoryHost);
    }

    @Override
    public final void init() {
        AppGraph.instance.component.inject(this);
        RepositoryHost repositoryHost = host;
        this.configApi = ApiFactory.configApi();
        this.adsConfigApi = MRAdsHttpService.getInstance();
        this.configReader = host.parseConfigApi();
        onInitialized();
    }

    /**
     * Synchronized with a null check, so only the first call sets up Remote Config and concurrent
     * callers cannot both create it; later calls return at once. Developer mode follows
     * build-debug, and defaults come from the remote_config_defaults XML resource.
     */
    private synchronized void initRemoteConfig() {
        if (this.remoteConfig == null) {
            this.mUserPropertyTracker.updateProperties();
            this.fetchIntervalMinutes = this.mBuildConfig.getBoolean("build-debug") ? 1 : 60;
            logger.info("fetch remote config time (minutes) = %d", Long.valueOf(this.fetchIntervalMinutes));
            this.remoteConfig = FirebaseRemoteConfig.getInstance();
            this.remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(this.mBuildConfig.getBoolean("build-debug")).build());
            this.remoteConfig.setDefaults(R.xml.remote_config_defaults);
        }
    }

    /**
     * Returns false at once unless build-flavor-code is 2. After that the first answer is stored
     * in preferences under review-mode, so the API is asked only once and later calls read the
     * stored value. On that first call, if the database holds no MangaSource rows, the sources are
     * fetched too; a failure there is only logged and does not change the result. An exception
     * from fetchReviewMode propagates and nothing is stored.
     */
    public boolean isReviewMode() throws Exception {
        if (this.mBuildConfig.getInt("build-flavor-code") != 2) {
            return false;
        }
        boolean reviewMode;
        if (AppPreferences.contains("review-mode")) {
            reviewMode = AppPreferences.getBoolean("review-mode", false);
        } else {
            ConfigApi api = this.configApi;
            reviewMode = api.fetchReviewMode();
            AppPreferences.putBoolean("review-mode", reviewMode);
            Collection sources = database.findAll(MangaSource.class);
            if (sources == null || sources.size() == 0) {
                try {
                    ConfigApi sourceApi = this.configApi;
                    this.mAppConfig.getString("app-country");
                    sourceApi.fetchSources();
                } catch (Exception e) {
                    logger.warn("get list sources for checking review mode", new Object[0]);
                }
            }
        }
        return reviewMode;
    }

    public JSONObject getAppConfig(String name, String ext) {
        initRemoteConfig();
        boolean reviewMode;
        // A failed review-mode check is treated like review mode being on: no config is returned.
        try {
            reviewMode = isReviewMode();
        } catch (Exception e) {
            return null;
        }
        if (reviewMode) {
            return null;
        }
        JSONObject object = null;
        try {
            // With ignore-update-config set, object stays null and the cache path below runs with
            // no network call.
            if (!this.mServiceConfig.getBoolean("ignore-update-config")) {
                object = this.configApi.fetchConfig(name);
            }
            if (object != null) {
                logger.info("Config retrieved from server: " + name, new Object[0]);
                // The cache file name joins service-app-config-name and the config name, so prefix
                // app and name main give server_config_cache__appmain.
                writeCachedConfig(AppGraph.instance.component.serviceConfig().getString("service-app-config-name"), name, object.toString());
            } else {
                logger.warn("Cannot get %s from server (no exception thrown). Try to read from cache", new Object[]{name});
                // Reads the same key the success path writes, then the raw resource named by ext
                // if no cache file exists.
                object = readConfigWithFallback(AppGraph.instance.component.serviceConfig().getString("service-app-config-name"), name, ext);
            }
        } catch (Exception e) {
            logger.warn("getConfig %s from server fail. %s", new Object[]{name, e.getMessage()});
            object = readConfigWithFallback(AppGraph.instance.component.serviceConfig().getString("service-app-config-name"), name, ext);
        }
        return object;
    }

    public AdsMediationConfig getAdsMediationConfig(String name, String ext) {
        initRemoteConfig();
        boolean reviewMode;
        try {
            reviewMode = isReviewMode();
        } catch (Exception e) {
            return null;
        }
        if (reviewMode) {
            return null;
        }
        String mediationKey = ((ServerAppConfig) AppGraph.instance.component.serverConfig().getObject("server-app-config", ServerAppConfig.class)).mediationKey;
        String country = AppGraph.instance.component.appConfig().getString("app-country");
        // With ads-mediation-config off, both values become the literal string "null", so every
        // country shares one request and one cache entry.
        if (!this.mServiceConfig.getBoolean("ads-mediation-config")) {
            country = "null";
            mediationKey = "null";
        }
        // For name ads, key k1 and country Vietnam the key is ads_k1_Vietnam; it is stored with an
        // empty prefix, unlike the entries from getAppConfig.
        String cacheName = name + "_" + mediationKey + "_" + country;
        JSONObject object = null;
        List<AdNetwork> adNetworks = null;
        JSONObject result;
        try {
            if (!this.mServiceConfig.getBoolean("ignore-update-config")) {
                object = this.configApi.fetchAdsMediationConfig(mediationKey, country);
                if (this.mBuildConfig.getBoolean("build-debug")) {
                    logger.warn(object.toString());
                }
                adNetworks = this.adsConfigApi.fetchAdNetworks(country);
            }
            // Both the mediation JSON and the network list must be present; if either is missing
            // the cached copy is used instead.
            if (object != null && adNetworks != null) {
                logger.info("Config retrieved from server: " + name, new Object[0]);
                // The fetched JSON is decoded, given the network list and encoded again, so the
                // cached copy already holds the networks.
                AdsMediationConfig config = this.mGson.fromJson(object.toString(), AdsMediationConfig.class);
                config.adNetworks = new AdNetworkList(adNetworks);
                result = new JSONObject(this.mGson.toJson(config, AdsMediationConfig.class));
                writeCachedConfig("", cacheName, result.toString());
            } else {
                logger.warn("Cannot get %s from server (no exception thrown). Try to read from cache", new Object[]{name});
                result = readConfigWithFallback("", cacheName, ext);
            }
        } catch (Exception e) {
            logger.warn("getConfig %s from server fail. %s", new Object[]{name, e.getMessage()});
            result = readConfigWithFallback("", cacheName, ext);
        }
        if (result == null) {
            return null;
        }
        // Cached or bundled JSON goes through the same Gson decoding as a fresh result.
        return this.mGson.fromJson(result.toString(), AdsMediationConfig.class);
    }

    /**
     * Asks the Parse reader for the named table; any exception is logged and turned into a null
     * result.
     */
    private JSONObject fetchFromParse(ParseConfigApi.FetchOptions context, String parseTableName, String ext, boolean clearCache, boolean forceClearCache) {
        JSONObject object = null;
        try {
            object = this.configReader.fetchConfig(context, parseTableName);
        } catch (Exception e) {
            logger.warn("getConfig %s from server fail. %s", new Object[]{parseTableName, e.getMessage()});
        }
        return object;
    }

    /**
     * Acts only when service-sync-firebase-config is on and ignore-update-config is off; otherwise
     * it returns without touching the callback. Reads the remoteConfig field, so initRemoteConfig
     * must have run first. An empty or missing remote value leaves the callback uncalled, so the
     * caller keeps its current value.
     */
    public <T> void syncFromFirebase(String configName, Class<T> configClass, ConfigCallback<T> configCallback) {
        if (this.mServiceConfig.getBoolean("service-sync-firebase-config") && !this.mServiceConfig.getBoolean("ignore-update-config")) {
            String remoteConfig = this.remoteConfig.getString(configName);
            if (!TextUtils.isEmpty(remoteConfig)) {
                if (this.mBuildConfig.getBoolean("build-debug")) {
                    logger.debug("Update value from Firebase of %s - %s", new Object[]{configName, remoteConfig});
                }
                configCallback.accept(this.mGson.fromJson(remoteConfig, configClass));
                return;
            }
            logger.debug("No update from firebase for %s", new Object[]{configName});
            return;
        }
    }

    /**
     * Returns null when ads-mediation-config is off, ignore-update-config is on, the country is
     * null or empty, or the fetch fails. The table name joins the service config name, the config
     * name and the country with spaces turned into underscores and lowercased: app, ads and South
     * Korea give app_ads_south_korea.
     */
    public <T> T syncFromParse(ParseConfigApi.FetchOptions context, String ext, String configName, Class<T> configClass) {
        if (this.mServiceConfig.getBoolean("ads-mediation-config") && !this.mServiceConfig.getBoolean("ignore-update-config")) {
            String country = AppGraph.instance.component.appConfig().getString("app-country");
            if (country == null || "".equals(country)) {
                return null;
            }
            JSONObject fetchFromParse = fetchFromParse(context, this.mServiceConfig.getString("service-app-config-name") + "_" + configName + "_" + country.replace(" ", "_").toLowerCase(), ext, true, false);
            if (fetchFromParse == null) {
                return null;
            }
            logger.info("Configs sync-ed from Parse: " + fetchFromParse.toString(), new Object[0]);
            return this.mGson.fromJson(fetchFromParse.toString(), configClass);
        }
        return null;
    }

    /**
     * ObservableCreate defers the work: UpdateFlagSource's emit logic runs against this repository
     * once for each subscriber, and nothing happens until subscribe. The other observe methods
     * below follow the same pattern with their own sources.
     */
    @Override
    public final Observable<Boolean> observeUpdateFlag() {
        UpdateFlagSource source = new UpdateFlagSource(this);
        ObjectHelper.requireNonNull(source, "source is null");
        ObservableCreate observable = new ObservableCreate<>(source);
        // Passes the new observable through the global assembly hook when one is set
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        if (hook != null) {
            return (Observable) RxJavaPlugins.onAssembly(observable);
        }
        return observable;
    }

    /**
     * Emits a single false and then completes, so a subscriber sees exactly one value.
     */
    public static final void completeWithFalseFirst(ObservableEmitter emitter) {
        emitter.onNext(Boolean.valueOf(false));
        emitter.onComplete();
    }

    @Override
    public final Observable<Boolean> observeReviewFlag() {
        ReviewFlagSource source = new ReviewFlagSource(this);
        ObjectHelper.requireNonNull(source, "source is null");
        ObservableCreate observable = new ObservableCreate<>(source);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        if (hook != null) {
            return (Observable) RxJavaPlugins.onAssembly(observable);
        }
        return observable;
    }

    /**
     * Same single false followed by completion as completeWithFalseFirst.
     */
    public static final void completeWithFalseSecond(ObservableEmitter emitter) {
        emitter.onNext(Boolean.valueOf(false));
        emitter.onComplete();
    }

    @Override
    public final Observable<Boolean> observeDebugFlag() {
        DebugFlagSource source = new DebugFlagSource(this);
        ObjectHelper.requireNonNull(source, "source is null");
        ObservableCreate observable = new ObservableCreate<>(source);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        if (hook != null) {
            return (Observable) RxJavaPlugins.onAssembly(observable);
        }
        return observable;
    }

    public static final void completeWithFalseThird(ObservableEmitter emitter) {
        emitter.onNext(Boolean.valueOf(false));
        emitter.onComplete();
    }

    @Override
    public final Observable<Boolean> observeFeatureFlag() {
        FeatureFlagSource source = new FeatureFlagSource(this);
        ObjectHelper.requireNonNull(source, "source is null");
        ObservableCreate observable = new ObservableCreate<>(source);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        if (hook != null) {
            return (Observable) RxJavaPlugins.onAssembly(observable);
        }
        return observable;
    }

    public static final void completeWithFalseSeventh(ObservableEmitter emitter) {
        emitter.onNext(Boolean.valueOf(false));
        emitter.onComplete();
    }

    @Override
    public final Observable<Boolean> observeEnabledFlag() {
        EnabledFlagSource source = new EnabledFlagSource(this);
        ObjectHelper.requireNonNull(source, "source is null");
        ObservableCreate observable = new ObservableCreate<>(source);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        if (hook != null) {
            return (Observable) RxJavaPlugins.onAssembly(observable);
        }
        return observable;
    }

    public static final void completeWithFalseFourth(ObservableEmitter emitter) {
        emitter.onNext(Boolean.valueOf(false));
        emitter.onComplete();
    }

    @Override
    public final Observable<Boolean> observeSyncFlag() {
        SyncFlagSource source = new SyncFlagSource(this);
        ObjectHelper.requireNonNull(source, "source is null");
        ObservableCreate observable = new ObservableCreate<>(source);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        if (hook != null) {
            return (Observable) RxJavaPlugins.onAssembly(observable);
        }
        return observable;
    }

    public static final void completeWithFalseFifth(ObservableEmitter emitter) {
        emitter.onNext(Boolean.valueOf(false));
        emitter.onComplete();
    }

    @Override
    public final Observable<Boolean> observeReadyFlag() {
        ReadyFlagSource source = new ReadyFlagSource(this);
        ObjectHelper.requireNonNull(source, "source is null");
        ObservableCreate observable = new ObservableCreate<>(source);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        if (hook != null) {
            return (Observable) RxJavaPlugins.onAssembly(observable);
        }
        return observable;
    }

    public static final void completeWithFalseSixth(ObservableEmitter emitter) {
        emitter.onNext(Boolean.valueOf(false));
        emitter.onComplete();
    }

    @Override
    public final Observable<Boolean> observeCacheFlag() {
        CacheFlagSource source = new CacheFlagSource(this);
        ObjectHelper.requireNonNull(source, "source is null");
        ObservableCreate observable = new ObservableCreate<>(source);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        if (hook != null) {
            return (Observable) RxJavaPlugins.onAssembly(observable);
        }
        return observable;
    }

    public static final void completeWithFalseEighth(ObservableEmitter emitter) {
        emitter.onNext(Boolean.valueOf(false));
        emitter.onComplete();
    }

    @Override
    public final Observable<Boolean> observeConfigFlag() {
        ConfigFlagSource source = new ConfigFlagSource(this);
        ObjectHelper.requireNonNull(source, "source is null");
        ObservableCreate observable = new ObservableCreate<>(source);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        if (hook != null) {
            return (Observable) RxJavaPlugins.onAssembly(observable);
        }
        return observable;
    }

    /**
     * isReviewMode runs again on each subscription, on the subscribing thread; an exception it
     * throws reaches the subscriber as onError.
     */
    @Override
    public final Observable<Boolean> observeReviewMode() {
        Callable callable = this::isReviewMode;
        ObjectHelper.requireNonNull(callable, "supplier is null");
        ObservableFromCallable observable = new ObservableFromCallable<>(callable);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        if (hook != null) {
            return (Observable) RxJavaPlugins.onAssembly(observable);
        }
        return observable;
    }

    /**
     * The cache file wins; only when it is missing or unreadable is the bundled raw JSON named by
     * ext read, and if that also fails the result is null.
     */
    private JSONObject readConfigWithFallback(String prefix, String name, String ext) {
        JSONObject readCachedConfig = readCachedConfig(prefix, name);
        if (readCachedConfig == null) {
            try {
                logger.info("read %s from embedded", new Object[]{ext});
                readCachedConfig = RawJsonReader.read(AppGraph.instance.contextProvider.getContext(), ext);
            } catch (Exception e) {
                logger.error(e, "read default json from raw failed", new Object[0]);
            }
        }
        return readCachedConfig;
    }

    /**
     * Overwrites any earlier file for the same prefix and name. Write errors are logged and
     * swallowed, so callers still return the config they fetched.
     */
    private void writeCachedConfig(String prefix, String name, String value) {
        try {
            File file = new File(AppGraph.instance.contextProvider.getContext().getCacheDir(), "server_config_cache__" + new StringBuilder(prefix + name).toString());
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(value.getBytes());
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            logger.warn("save cache config failed", new Object[0]);
        }
    }

    /**
     * A missing file and invalid JSON both give null, which sends readConfigWithFallback on to the
     * bundled resource.
     */
    private JSONObject readCachedConfig(String prefix, String name) {
        try {
            File file = new File(AppGraph.instance.contextProvider.getContext().getCacheDir(), "server_config_cache__" + new StringBuilder(prefix + name).toString());
            return new JSONObject(StreamUtils.readFully(new FileInputStream(file)));
        } catch (Exception e) {
            logger.warn("read cached config failed", new Object[0]);
            return null;
        }
    }

    public static final void setWarningData(WarningResponse delegate, WarningData warningData) {
        delegate.warningData = warningData;
    }

    public static final void completeWithFalseNinth(ObservableEmitter emitter) {
        emitter.onNext(Boolean.valueOf(false));
        emitter.onComplete();
    }

    @Override
    public final Observable<Boolean> observeLoadFlag() {
        LoadFlagSource source = new LoadFlagSource(this);
        ObjectHelper.requireNonNull(source, "source is null");
        ObservableCreate observable = new ObservableCreate<>(source);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        if (hook != null) {
            return (Observable) RxJavaPlugins.onAssembly(observable);
        }
        return observable;
    }
}
