/*
 * Runs the whole app start-up sequence inside a private constructor reached through start. It
 * records package and version, sets up logging and the RxJava error hook, and configures crash
 * reporting, social login, analytics and ad SDKs from remote config with string-resource
 * fallbacks. It then subscribes several streams (code push, session and user data, advertising ID,
 * app config, genres), whose results come back through small singleton consumers, some of which
 * call the static methods here. Order matters in places: Fabric runs before any Crashlytics call,
 * and the auth callback set near the end later runs initDeferred.
 */
package zalsavel;

import com.zalsavel.mangarock.android.notifications.PushFirebaseServices;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Base64;
import android.webkit.WebView;

import android.arch.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.amazon.device.ads.AdRegistration;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.facebook.FacebookSdk;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConsent;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.millennialmedia.AppInfo;
import com.millennialmedia.MMException;
import com.millennialmedia.MMSDK;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import com.zalsavel.mangarock.android.app.AppImplicitReceiver;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.lib.utils.MangaRockGlideUtils;
import com.zalsavel.mangarock.android.repository.account.model.AccountModel;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import timber.log.Timber;

public final class AppInitializer {

    /**
     * Shared with the package's handler classes, which log through it from stream callbacks.
     */
    static final Logger logger = Logger.builder().tag("APP-InitSDK").build();

    /**
     * Service handles copied from AppServicesProvider in the constructor; appConfig is the auth
     * service that drives the code-push and session streams, and preferences receives the HTTP
     * settings written below.
     */
    SocialAuthService appConfig;
    AppConfigStore localSettings;
    HttpConfigStore preferences;
    JsonPreferences remoteConfig;
    ServiceConfigStore analyticsStore;

    private AppInitializer(Application application) {
        // Package name and version are written before anything else in start-up runs.
        AppServicesProvider.instance.services.getLocalSettings().putString("app-package-name", AppBootstrap.getPackageName());
        AppServicesProvider.instance.services.getLocalSettings().putString("app-version", AppBootstrap.getVersionName());
        appConfig = AppServicesProvider.instance.services.getRepositories().authService;
        localSettings = AppServicesProvider.instance.services.getLocalSettings();
        preferences = AppServicesProvider.instance.services.getPreferences();
        remoteConfig = AppServicesProvider.instance.services.getRemoteConfig();
        analyticsStore = AppServicesProvider.instance.services.getAnalyticsStore();

        // Both flags come from app settings; the same debug flag is read again later as
        // isDebugBuild.
        boolean isDebug = Workspace.getInstance().appSettings.getBoolean("build-debug");
        boolean isPreRelease = Workspace.getInstance().appSettings.getBoolean("build-pre-release");

        // Non-debug builds always get TimberLog. The console printer is added only when the build is
        // also pre-release.
        if (!isDebug) {
            if (isPreRelease) {
                Logger.addPrinter(ConsoleLogTypeAdapter.instance);
            }
            TimberLog.init();
        }

        if (isDebug) {
            Timber.plant(new Timber.DebugTree());
        }
        // AppLogTree is planted in every build, after the debug tree when there is one, so debug
        // builds log to both.
        Timber.plant(new AppLogTree(application));

        AppConfigSync.getInstance();
        AppConfigSync.initialize();

        // Init RxJava for App
        if (!RxJavaPlugins.isLockdown()) {
            logger.info("set global error handler for rx2.", new Object[]{});
            logger.debug("see more: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling");
            UndeliverableErrorHandler errorHandler = UndeliverableErrorHandler.instance;
            RxJavaPlugins.setErrorHandler(errorHandler);
        }

        AppRemoteConfig addonsConfig = AppComponents.instance.services.getAddonsConfig().getConfig(
                "server-addons-misc", AppRemoteConfig.class);
        boolean isUseCloudFlare = addonsConfig.miscConfig.useCloudFlareForConnections;

        logger.warn("use cloud flare = " + isUseCloudFlare, new Object[]{});

        // The flag is stored whether true or false, so a value left from an earlier run is
        // overwritten when the remote config turns it off.
        preferences.putBoolean("use-cloud-flare", isUseCloudFlare);
        if (isUseCloudFlare) {
            CloudFlareClient.initialize(
                    application.getApplicationContext(),
                    application.getString(R.string.cloud_flare_client_key));
            CloudFlareClient.setConnectionTimeout(15);
        }

        String mopubUnitIdDefault = AdUtils.getMopubAdUnitId();
        // A missing or empty unit id from AdUtils falls back to the bundled default resource.
        if (mopubUnitIdDefault == null || "".equals(mopubUnitIdDefault)) {
            mopubUnitIdDefault = application.getString(R.string.mopub_unit_id_default);
        }

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(mopubUnitIdDefault).build();
        MoPub.initializeSdk(application.getApplicationContext(), sdkConfiguration, null);

        boolean isDebugBuild = Workspace.getInstance().appSettings.getBoolean("build-debug");
        Fabric.Builder kitBuilder = new Fabric.Builder(application);
        Kit[] kits = {new Crashlytics(), new Answers()};
        // A builder accepts its kit array only once; a second assignment throws.
        if (kitBuilder.kits != null) {
            throw new IllegalStateException("Kits already set.");
        }
        kitBuilder.kits = kits;
        kitBuilder.debuggable = isDebugBuild;
        Fabric.with(kitBuilder.build());
        // Crashlytics.getInstance is used only after Fabric.with has run.
        Crashlytics.getInstance().core.setString("device", Build.BRAND + " " + Build.DEVICE);
        Crashlytics.getInstance().core.setString("product", Build.PRODUCT);
        Crashlytics.getInstance().core.setString("model", Build.MODEL);

        // Log lines are mirrored into the crash log only for non-debug builds, and only now that
        // Fabric is running.
        if (!isDebugBuild) {
            Logger.addPrinter(CrashlyticsLogTypeAdapter.instance);
        }

        TwitterConfig.Builder twitterBuilder = new TwitterConfig.Builder(application);
        twitterBuilder.authConfig = new TwitterAuthConfig(application.getString(R.string.twitter_consumer_key), application.getString(R.string.twitter_consumer_secret));
        Twitter.initialize(twitterBuilder.build());

        FacebookSdk.sdkInitialize(application);
        AnalyticsInitializer.initialize();

        // Each stream gets the default schedulers applied before it is subscribed to.
        Observable<String> codePush = appConfig.getDisplayName().toObservable();
        // requireNonNull throws if the transformer is null; errors go to CodePushErrorHandler,
        // while completion and subscription are ignored through the empty action and consumer.
        Observable.wrap(ObjectHelper.requireNonNull(SchedulerTransformers.<String>defaultSchedulers(), "composer is null").apply(codePush))
                .subscribe(CodePushHandler.instance, CodePushErrorHandler.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        // With sharing enabled the email becomes the crash-report user name; a logged-out user
        // then has the session cleared and the name reset to null, while a logged-in user has
        // account and user data loaded and sync started.
        if (appConfig.isSharingEnabled()) {
            logger.info("Firebase ID: " + appConfig.getEmail(), new Object[]{});
            Crashlytics.getInstance().core.setUserName(appConfig.getEmail());
            if (!AccountServicesProvider.getInstance().isLoggedIn()) {
                Observable<Boolean> clearSession = appConfig.clearSession().toObservable();
                Observable.wrap(ObjectHelper.requireNonNull(SchedulerTransformers.<Boolean>defaultSchedulers(), "composer is null").apply(clearSession))
                        .subscribe(SessionClearedHandler.instance, SessionClearErrorHandler.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                Crashlytics.getInstance().core.setUserName(null);
            } else {
                // zip waits for one item from each load and passes the pair to UserDataMerger; if
                // either stream fails, FirebaseErrorHandler receives the error.
                Observable userData = Observable.zip(AccountAccessors.loadAccount(), AccountAccessors.loadUserData(), UserDataMerger.instance);
                Observable.wrap(ObjectHelper.requireNonNull(SchedulerTransformers.defaultSchedulers(), "composer is null").apply(userData))
                        .subscribe(BooleanResultHandler.instance, FirebaseErrorHandler.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                // Sync is started right after subscribing, not from the merge result.
                AccountAccessors.startSync();
            }
        }

        try {
            MMSDK.initialize(application);
            // Consent is marked as not required for every user, unlike the country check used
            // below for Flurry and the IAB keys.
            MMSDK.setConsentRequired(false);

            AppInfo appInfo = new AppInfo();
            // Each ad network's id comes from the adsNetworks entry of server-app-config, falling
            // back to a bundled string resource when that entry is null; the config is fetched
            // again for every read.
            if (remoteConfig.getConfig("server-app-config", RemoteConfig.class).adsNetworks.mmedia == null) {
                appInfo.setSiteId(application.getString(R.string.milenial_app_id));
            } else {
                appInfo.setSiteId(remoteConfig.getConfig("server-app-config", RemoteConfig.class).adsNetworks.mmedia.appId);
            }
            MMSDK.setAppInfo(appInfo);
        } catch (MMException e) {
            logger.exception(e, "failed to init MMSDK");
        }

        if (Workspace.getInstance().appSettings.getBoolean("build-store-version")) {
            // AdMob is set up only for store builds and only when remote config has an entry;
            // there is no resource fallback.
            if (remoteConfig.getConfig("server-app-config", RemoteConfig.class).adsNetworks.admob != null) {
                MobileAds.initialize(application,
                        remoteConfig.getConfig("server-app-config", RemoteConfig.class).adsNetworks.admob.appId);
            }
        }

        String fabricApiKey = (remoteConfig.getConfig("server-app-config", RemoteConfig.class).adsNetworks.flurry == null) ? application.getString(R.string.flurry_api_key) : remoteConfig.getConfig("server-app-config", RemoteConfig.class).adsNetworks.flurry.appId;

        String userCountry = Workspace.getInstance().featureFlags.getString("app-country");
        // A missing country counts as non-European. The consent map is built and passed to Flurry
        // only for European users; others get a null map.
        boolean isCountryInEurope = userCountry != null && Workspace.europeanCountries.contains(userCountry);
        Map<String, String> consentStrings = null;
        if (isCountryInEurope) {
            consentStrings = new HashMap<>();
            consentStrings.put("IAB", "BOUtA6gOUtA6gAOABDENBpAAAAB9vABAAyA");
        }
        FlurryConsent consent = new FlurryConsent(isCountryInEurope, consentStrings);

        // Flurry captures uncaught exceptions, keeps its logging off, and uses a continue-session
        // window of 10 milliseconds.
        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10)
                .withConsent(consent)
                .withListener(FlurrySessionListener.instance)
                .build(application, fabricApiKey);

        String amazonKey = (remoteConfig.getConfig("server-app-config", RemoteConfig.class).adsNetworks.amazon == null) ? application.getString(R.string.amazon_app_key) : remoteConfig.getConfig("server-app-config", RemoteConfig.class).adsNetworks.amazon.appId;

        String userCountry2 = Workspace.getInstance().featureFlags.getString("app-country");
        // The European check is repeated with the same key, so isEuropeanUser is 1 exactly when
        // isCountryInEurope is true.
        boolean isCountryInEurope2 = userCountry2 != null && Workspace.europeanCountries.contains(userCountry2);
        int isEuropeanUser = 0;
        if (isCountryInEurope2) {
            isEuropeanUser = 1;
        }

        AdRegistration.setAppKey (amazonKey);
        AdRegistration.enableTesting (false);
        AdRegistration.enableLogging (false);

        // The IAB keys are written as two separate commits; European users get "1" and the consent
        // string, others get empty values for both.
        AppServicesProvider.instance.storage.getSharedPreferences().edit()
                .putString("IABConsent_SubjectToGDPR", isEuropeanUser == 1 ? "1" : "")
                .apply();
        AppServicesProvider.instance.storage.getSharedPreferences().edit()
                .putString("IABConsent_ConsentString", isEuropeanUser == 1 ? "BOUtA6gOUtA6gAOABDENBpAAAAB9vABAAyA" : "")
                .apply();

        Context applicationContext = application.getApplicationContext();
        com.facebook.ads.internal.w.b.l.a(applicationContext, "Context can not be null.");
        com.facebook.ads.internal.n.a.a(applicationContext);

        String adWordsId = (remoteConfig.getConfig("server-app-config", RemoteConfig.class).adsNetworks.fyber == null) ? application.getString(R.string.fyber_app_id) : remoteConfig.getConfig("server-app-config", RemoteConfig.class).adsNetworks.fyber.appId;

        InneractiveAdManager.initialize(application.getApplicationContext(), adWordsId);

        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();

        String appId = application.getString(R.string.mintegral_app_id);
        String appKey = application.getString(R.string.mintegral_app_key);

        // Remote Mintegral credentials replace both bundled values together when present.
        AppCredentials appCredentials = remoteConfig.getConfig("server-app-config", RemoteConfig.class).adsNetworks.mintegral;
        if (appCredentials != null) {
            appId = appCredentials.appId;
            appKey = appCredentials.appKey;
        }

        Map<String, String> mtgConfigurationMap = sdk.getMTGConfigurationMap(appId, appKey);
        // The package name is added to the SDK's configuration map under applicationID before
        // init.
        mtgConfigurationMap.put("applicationID", application.getPackageName());
        sdk.init(mtgConfigurationMap, application);

        BuiltInPlacement.initialize(application);

        // AppStateObserver watches the whole process lifecycle, not a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppStateObserver());

        // Debug builds log the signing key hashes and the advertising ID. Observable.fromCallable
        // turns a null result into an error, so a missing ID is reported through
        // AdvertisingIdErrorHandler's warning.
        if (isDebug) {
            logKeyHash(application);
            Observable advertisingId = Observable.fromCallable(new AdvertisingIdCallable(application));
            Observable.wrap(ObjectHelper.requireNonNull(SchedulerTransformers.defaultSchedulers(), "composer is null").apply(advertisingId))
                    .subscribe(AdvertisingIdHandler.instance, AdvertisingIdErrorHandler.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }

        // This fixed string is kept if creating a WebView throws; otherwise the WebView's own user
        // agent replaces it before being stored.
        String ua = "Mozilla/5.0 (Linux; Android 4.4; Nexus 5 Build/_BuildID_) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
        try {
            ua = new WebView(application).getSettings().getUserAgentString();
        } catch (Exception ignored) {
        }

        preferences.putString("http-user-agent", ua);
        // http.maxConnections limits the idle kept-alive connections per destination for the
        // platform's URLConnection pool.
        System.setProperty("http.maxConnections", "10");

        MangaRockGlideUtils.configure(Glide.get(application));

        logger.debug("Sync-ing app config on app initialization", new Object[]{});
        AppConfigSync configSync = AppConfigSync.getInstance();
        // Both handlers receive the same AppConfigSync instance whose repository produced the
        // stream.
        Observable<Boolean> configSyncStream = configSync.repository.syncAppConfig();
        Observable.wrap(ObjectHelper.requireNonNull(SchedulerTransformers.<Boolean>defaultSchedulers(), "composer is null").apply(configSyncStream))
                .subscribe(new AppConfigSyncHandler(configSync), new AppConfigSyncErrorHandler(configSync), Functions.EMPTY_ACTION, Functions.emptyConsumer());

        // On Android N and later, CONNECTIVITY_ACTION reaches only receivers registered at
        // runtime, so the receiver is registered here on the application context when the privacy
        // flag allows it.
        if (PrivacyFlags.implicitReceiverEnabled && AppBootstrap.getSdkVersion() >= Build.VERSION_CODES.N) {
            application.getApplicationContext().registerReceiver(new AppImplicitReceiver(),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        PremiumUserProperties.update();

        BillingManager.start(application);

        // When the auth service reports completion, ShutdownCompleteCallback runs initDeferred.
        AppServicesProvider.instance.services.getRepositories().authService.setAuthCallback(ShutdownCompleteCallback.instance);

        final Configuration.Builder builder = new Configuration.Builder();
        // WorkManager.initialize may run only once per process; a second call throws.
        WorkManager.initialize(application, builder.build());

        ListHelper.initialize();

        // The migration runs on each start while this preference is false, which is also the
        // default when it is unset.
        if (!AppPreferences.getBoolean("migrate-favorite-push-notification-v2", false)) {
            AppServicesProvider.instance.services.getRepositories().contentRepository.migrateFavoritePushNotifications();
        }

        SyncDefaultsProvider syncDefaultsProvider = AppServicesProvider.instance.services.getSyncDefaults();
        // A stored time of 0 always triggers a sync; otherwise oneDay holds the milliseconds
        // elapsed since the last sync.
        long lastSyncGenreTime = syncDefaultsProvider.getLong("sync-list-genres");
        long currentTime = System.currentTimeMillis();
        long oneDay = currentTime - lastSyncGenreTime;
        // 8.64E07 is the number of milliseconds in a day
        double upToNumberOfDays = oneDay / 8.64E07;
        // Example: a sync 30 hours ago gives 108,000,000 / 86,400,000 = 1.25 days, so it runs
        // again; exactly 24 hours gives 1.0 and waits. The timestamp is saved before fetching, so
        // a failed fetch is not retried until another day passes.
        if (lastSyncGenreTime == 0 || upToNumberOfDays > 1) {
            syncDefaultsProvider.putLong("sync-list-genres", System.currentTimeMillis());
            Observable<List<Genre>> genres = AppServicesProvider.instance.services.getRepositories().contentRepository.fetchGenres();
            Observable.wrap(ObjectHelper.requireNonNull(SchedulerTransformers.<List<Genre>>defaultSchedulers(), "composer is null").apply(genres))
                    .subscribe(GenresSyncHandler.instance, GenresSyncErrorHandler.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }

        // Login logging and push registration run last, after every SDK above is set up.
        AppLifecycleLogger.onUserLogin();
        PushFirebaseServices.registerPush();
    }

    /**
     * Each call builds a new initializer and repeats the whole sequence, including WorkManager
     * set-up and receiver registration, so it must be called once per process.
     */
    public static void start(Application application) {
        new AppInitializer(application);
    }


    /**
     * Logs a Base64 SHA digest of each signing certificate, one line per signature; a missing
     * package or digest algorithm is only logged.
     */
    private static void logKeyHash(Application application) {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                logger.debug("KeyHash: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            logger.exception(e, "logKeyHash");
        }
    }

    /**
     * Returns the ID, or null when Play services is unavailable, needs repair, or the lookup hits
     * an IOException: those failures leave idInfo null, and the NullPointerException from getId is
     * caught. Other exceptions propagate.
     */
    private static String fetchAdvertisingId(Application application) throws Exception {
        AdvertisingIdClient.Info idInfo = null;
        try {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(application);
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
            e.printStackTrace();
        }
        String advertId = null;
        try {
            advertId = idInfo.getId();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return advertId;
    }

    /**
     * Runs deferred housekeeping tasks.
     */
    static void initDeferred() {

        // Called through ShutdownCompleteCallback when the auth service reports completion; the
        // steps run in this order.
        BillingManager.refresh();

        InitialSyncController.refreshFullSyncState();

        LocalChapterStore store = LocalChapterStore.instance;
        LocalChapterStore.cleanup();

        AppLifecycleLogger.onUserLogout();
    }

    /**
     * Callbacks for the daily genre sync; the list is not used here, and only the outcome is
     * logged at verbose level.
     */
    static void onGenresSynced(List genres) {
        logger.verbose("sync successful", new Object[0]);
    }

    static void onGenresSyncFailed(Throwable e) {
        logger.verbose("sync failed " + e.getMessage(), new Object[0]);
    }

    /**
     * Unwraps one level when the error is an UndeliverableException or any RuntimeException with a
     * cause, then judges the result: IOException and InterruptedException are dropped silently;
     * NullPointerException, IllegalArgumentException and IllegalStateException go to the current
     * thread's uncaught handler; anything else is logged as a warning. Example: an
     * UndeliverableException wrapping an IOException is dropped, and an IllegalStateException that
     * has a cause is judged by its cause instead.
     */
    static void handleUndeliverableError(Throwable e) {
        if ((e instanceof io.reactivex.exceptions.UndeliverableException || e instanceof RuntimeException) && e.getCause() != null) {
            e = e.getCause();
        }
        if (!(e instanceof IOException) && !(e instanceof InterruptedException)) {
            if (!(e instanceof NullPointerException) && !(e instanceof IllegalArgumentException)) {
                if (e instanceof IllegalStateException) {
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                } else {
                    logger.warn("Undeliverable exception received " + e, new Object[0]);
                }
            } else {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    /**
     * Applies a code-push payload unless it is null or empty; the thread name is logged to show
     * where delivery happened.
     */
    static void onCodePushReceived(String codePush) {
        logger.debug("get-code-push: thread " + Thread.currentThread().getName(), new Object[0]);
        if (!(codePush == null || "".equals(codePush))) {
            AppBootstrap.applyCodePush(codePush);
        }
    }

    static void onCodePushError(Throwable e) {
        logger.exception(e, "get-code-push-error");
    }

    static void onFirebaseSessionError(Throwable e) {
        logger.error("Something when wrong with firebase", e);
    }

    /**
     * A failed task yields a null model for that part rather than an error, so the merge always
     * returns TRUE; a successful task's result is cast to DocumentSnapshot and mapped with
     * toObject.
     */
    static Boolean mergeUserData(Task accountTask, Task userDataTask) {
        UserAccount account = UserAccount.getInstance();
        account.updateAccountModel(accountTask.isSuccessful()
                ? ((DocumentSnapshot) accountTask.getResult()).toObject(AccountModel.class) : null);
        account.updateMRUserDataModel(userDataTask.isSuccessful()
                ? ((DocumentSnapshot) userDataTask.getResult()).toObject(MRUserDataModel.class) : null);
        return Boolean.TRUE;
    }

    static void logAdvertisingId(String advertisingId) {
        logger.debug("Advertising ID: %s", advertisingId);
    }

    /**
     * The clear-session result is accepted and ignored.
     */
    static void onSessionCleared(Boolean result) {}

    /**
     * Lets a Callable throw fetchAdvertisingId's checked exceptions unchanged: rethrow throws any
     * Throwable without wrapping, and the throw keyword only satisfies the compiler, since rethrow
     * never returns.
     */
    static String fetchAdvertisingIdUnchecked(Application application) {
        try {
            return fetchAdvertisingId(application);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * With T inferred as RuntimeException at the call site, the unchecked cast lets a checked
     * Throwable escape without a throws clause; erasure means no cast check happens at runtime.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
