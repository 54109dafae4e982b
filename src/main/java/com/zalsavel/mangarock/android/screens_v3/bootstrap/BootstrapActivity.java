/*
 * Runs the launch sequence behind the splash screen and then hands off to the source picker or the
 * main screen. onCreate sets the app language, deletes cached files and syncs audience properties.
 * It then either runs post-install jobs first, when the stored version code is lower than the
 * current one, or goes straight to startLoading. Config loading chains through checkAppConfig,
 * checkRestrictMode and the static Rx callbacks until a StartupTask runs in the background, and
 * that task calls finishLaunch. startupDone, configLock and launchCounter are shared with
 * StartupTask, so the next screen opens only for the newest launch.
 */
package com.zalsavel.mangarock.android.screens_v3.bootstrap;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.screens_v3.beta.BetaBaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.select_source.SelectSourceReactActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import zalsavel.AccountServicesProvider;
import zalsavel.AdPlacements;
import android.support.v7.app.AlertDialog;
import zalsavel.OtherSettingsStore;
import zalsavel.ServerConfigStore;
import zalsavel.AppBootstrap;
import zalsavel.AppConfigStore;
import zalsavel.AppPreferences;
import zalsavel.BranchLinkError;
import zalsavel.BranchSession;
import zalsavel.CacheFileFilter;
import zalsavel.ControllerProvider;
import zalsavel.DownloadNotifier;
import zalsavel.EmptyBase;
import zalsavel.ErrorDialogs;
import zalsavel.EventHub;
import zalsavel.FeatureFlagService;
import zalsavel.FirebaseEventLogger;
import zalsavel.IMutableUser;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.LongFormatter;
import zalsavel.MangaRockApi;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import zalsavel.PostInstallJob;
import zalsavel.PostInstallJobs;
import zalsavel.PrivacySettings;
import zalsavel.RemoteConfig;
import zalsavel.RxComposerHolder;
import zalsavel.SourceCategoryFilter;
import zalsavel.TargetedMangaStore;
import zalsavel.TextValue;
import zalsavel.ThemeHelper;
import zalsavel.UserPreferences;
import zalsavel.UserSession;
import zalsavel.WallpaperRockRepository;
import zalsavel.Workspace;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that runs startup tasks in the background and eventually redirects the user to the main
 * activity.
 * <p>
 * It handles Branch.io links and the <b>rofmr://</b> and <b>rofmrdef://</b> schemes.
 */
public class BootstrapActivity extends BetaBaseActivity {
    static final Logger log = Logger.builder().tag("ActivityBootstrap").logLevel(5).build();
    private NativeAdHandler primaryNativeAds, secondaryNativeAds;
    /**
     * Sequence number this instance takes from launchCounter in startLoading; finishLaunch
     * compares it with the counter's current value.
     */
    private int launchId;
    /**
     * Static, so it is shared by every instance in the process. Each startLoading increments it,
     * so an older splash whose startup finishes late sees a larger counter and does not open the
     * home screen.
     */
    private static AtomicInteger launchCounter = new AtomicInteger(0);

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Inject
    public TargetedMangaStore mTargetedRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the task already exists, a launcher MAIN intent only finishes this duplicate so the
        // existing task comes forward. Any other intent, such as a VIEW link, falls through and
        // runs the full startup.
        if (!isTaskRoot()) {
            // https://issuetracker.google.com/issues/36941942
            log.d("WTF bug here: https://issuetracker.google.com/issues/36941942");
            // https://issuetracker.google.com/issues/36907463
            log.d("and here: https://issuetracker.google.com/issues/36907463");
            // force finish this task if action = action.MAIN
            log.i("force finish this task if action = action.MAIN");
            // but it makes applink does not work anymore.
            // so need check action.VIEW for app start from internal link
            log.i("but it makes applink does not work anymore. so need check action.VIEW for app start from internal link");
            log.e("workaround here: https://stackoverflow.com/q/4341600");

            final Intent mainIntent = getIntent();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(mainIntent.getAction())) {
                finish();
                return;
            }
        }

        // Injection must come before any of the injected fields below are read.
        Injector.component.activityInjector.inject(this);

        // The theme is applied before setContentView so the layout inflates with it, and it is
        // applied again to the application context at the next step.
        setTheme(ThemeHelper.getThemeStyle(true));
        setContentView(R.layout.activity_bootstrap);

        Injector.component.contextProvider.get().setTheme(ThemeHelper.getThemeStyle(true));

        log.d("create bootstrap");
        // In a restarted process below Lollipop everything in the else branch is skipped,
        // including migration and startLoading.
        if (ProcessPhoenix.isPhoenixProcess(this) && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            log.d("isPhoenixProcess");
        } else {
            // If the language was changed before, the stored language is kept and only an empty or
            // missing value is replaced. Otherwise the device language overwrites it on every
            // launch.
            if (mOtherSettings.getBoolean("is-change-language-before")) {
                // set default language to device language
                String lang = mAppConfig.getString("app-language");
                boolean b = lang == null || "".equals(lang);

                if (b) {
                    mAppConfig.putString("app-language", AppBootstrap.getDeviceLanguage(BootstrapActivity.this));
                }
            } else {
                mAppConfig.putString("app-language", AppBootstrap.getDeviceLanguage(BootstrapActivity.this));
            }

            // getExternalFilesDir returns null when external storage is unavailable, and listFiles
            // can also return null, so both are guarded before deleting the files that
            // CacheFileFilter accepts.
            File mDirectory = Injector.component.contextProvider.get().getExternalFilesDir(null);
            if (mDirectory != null) {
                File[] files = mDirectory.listFiles(CacheFileFilter.INSTANCE);
                if (files != null && files.length > 0) {
                    for (File each : files) {
                        if (each != null) {
                            each.delete();
                        }
                    }
                }
            }
            // The result is discarded. Any error, including a parse failure inside
            // syncAudienceProperties, goes to onAudienceError, which clears the audience property.
            mTargetedRepository.getAudiences()
                    .flatMap(BootstrapActivity::syncAudienceProperties)
                    .compose(RxComposerHolder.<Boolean>applySchedulers())
                    .subscribe(BootstrapActivity::ignoreResult, BootstrapActivity::onAudienceError);

            PostInstallJobs jobs = PostInstallJobs.getInstance(BootstrapActivity.this.getApplicationContext());
            int currentVersionCode = AppBootstrap.getVersionCode();
            PostInstallJobs.log.i("PostInstallationWorker", "Current versionCode: " + currentVersionCode);
            int oldVersionCode = jobs.settings.getInt("app-api-version");
            PostInstallJobs.log.i("PostInstallationWorker", "Old versionCode: " + oldVersionCode);
            // Example: stored 100 and current 105 makes the progress bar show at once while
            // runMigration runs off the main thread. Success and failure both end in startLoading,
            // so a failed migration never blocks launch.
            if (oldVersionCode < currentVersionCode) {
                progressBar = ((ProgressBar) findViewById(com.zalsavel.mangarock.android.R.id.progressBar));
                progressBar.setVisibility(View.VISIBLE);

                // start migration
                Observable.fromCallable(() -> runMigration(this))
                        .compose(RxComposerHolder.<Boolean>applySchedulers())
                        .compose(this.<Boolean>bindToLifecycle())
                        .subscribe(res -> onConfigLoaded(this, res), throwable -> hideProgressAndStart(this, throwable));
            } else {
                startLoading();
            }

            // Both flags are set to true on every launch that reaches this branch.
            AppPreferences.putBoolean("bool-show-forced-used-favorite", true);
            AppPreferences.putBoolean("show-migrate-favorite-this-session", true);

            AWSMobileClient.getInstance().initialize(this).execute();

            // Only logged-in users get a mode: 2 when a manga source has been chosen (non-zero
            // id), and 1 when it has not.
            int sourceId = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
            if (UserSession.isLoggedIn()) {
                if (sourceId != 0)
                    UserSession.setMode(2);
                else
                    UserSession.setMode(1);
            }
        }
    }

    /**
     * Called on a background thread through runMigration. It repeats the version comparison and
     * stores the new version before running the jobs. A job that throws is logged and skipped, and
     * it does not run again on a later launch. The method always returns TRUE.
     */
    private Boolean migrateOnVersionChange() throws Exception {
        PostInstallJobs jobs = PostInstallJobs.getInstance(BootstrapActivity.this.getApplicationContext());
        jobs.currentVersionCode = AppBootstrap.getVersionCode();
        PostInstallJobs.log.i("PostInstallationWorker", "Current versionCode: " + jobs.currentVersionCode);
        int oldVersionCode = jobs.settings.getInt("app-api-version");
        PostInstallJobs.log.i("PostInstallationWorker", "Old versionCode: " + oldVersionCode);
        if (oldVersionCode < jobs.currentVersionCode) {
            jobs.settings.putInt("app-api-version", jobs.currentVersionCode);
            jobs.preferences.putInt("viewer-num-open-pref", 0);
            PostInstallJobs.log.i("PostInstallationWorker", "Scanning jobs...");
            // run every job introduced after the previously installed version
            for (PostInstallJob job : jobs.getJobs()) {
                // The window is open below and closed above. For example, with old 100 and current
                // 105, jobs for 101 to 105 run, while jobs for 100 or 106 do not.
                if (job.getVersionCode() > oldVersionCode && job.getVersionCode() <= jobs.currentVersionCode) {
                    try {
                        PostInstallJobs.log.i("PostInstallationWorker", job.name);
                        job.execute();
                    } catch (Exception e) {
                        PostInstallJobs.log.d("PostInstallationWorker", e.getMessage());
                    }
                }
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Order matters: launchId is taken before loadAppConfig starts the chain that ends in
     * finishLaunch. checkGooglePlayServices may call finish(), yet the remaining steps still run.
     */
    private void startLoading() {
        // show the progress bar if loading takes longer than 3 seconds
        progressBar = ((ProgressBar) findViewById(com.zalsavel.mangarock.android.R.id.progressBar));
        // The delayed showProgress re-checks whether the activity is finishing or destroyed, so a
        // fast launch that has already left this screen does not touch the bar.
        progressBar.postDelayed(() -> showProgress(this), 3000);

        checkGooglePlayServices();

        // for terminate old startup after immediately open and close app
        this.launchId = launchCounter.addAndGet(1);

        loadAppConfig();

        loadNativeAds();

        resumeDownloads();
    }

    private void resumeDownloads() {
        // Starts the download service with the resume action when the notifier reports empty, or
        // on every launch below Lollipop.
        if (mDownloadNotifier.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(this, BackgroundService.class);
            intent.setAction("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RESUME");
            ContextCompat.startForegroundService(this, intent);
        }
    }

    private void loadNativeAds() {
        Workspace workspace = Workspace.getInstance();
        // Premium and licensed users skip every ad preload.
        if (!workspace.isPremium() && !workspace.isLicensed()) {
            secondaryNativeAds = NativeAdHandler.getSecondaryHandler();
            primaryNativeAds = NativeAdHandler.getPrimaryHandler();

            // warm up primary native ads
            primaryNativeAds.preload(Arrays.asList(NativeAdHandler.DEFAULT_PLACEMENTS));

            // also need warm up viewer native ads
            // load viewer native ads placement config
            AdPlacements ads = (AdPlacements) mServerConfig.getObject("server-ads-config", AdPlacements.class);
            // Any exception while reading the viewer placement flags is only logged. Primary ads
            // have already started preloading, so only the viewer prefetch is lost.
            try {
                if (ads.viewerNativePage.prefetchOnAppLaunch) {
                    NativeAdHandler.getViewerPageHandler().preload(Arrays.asList(NativeAdHandler.DEFAULT_PLACEMENTS));
                    NativeAdHandler.getViewerPageSecondaryHandler().preload(Arrays.asList(NativeAdHandler.DEFAULT_PLACEMENTS));
                }

                if (ads.viewerNativeReadingBreak.prefetchOnAppLaunch) {
                    NativeAdHandler.getReadingBreakHandler().preload(Arrays.asList(NativeAdHandler.DEFAULT_PLACEMENTS));
                    NativeAdHandler.getReadingBreakSecondaryHandler().preload(Arrays.asList(NativeAdHandler.DEFAULT_PLACEMENTS));
                }
            } catch (Exception e) {
                log.e(e, "ads Viewer Native Page");
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The stored intent is replaced so that onStart reads the new link data and openHomeScreen
        // forwards the new extras.
        setIntent(intent);
    }

    private void loadAppConfig() {
        // bindToLifecycle drops the callbacks once the activity is gone. Success continues at
        // checkAppConfig, and failure shows a retry dialog that calls loadAppConfig again.
        mAppConfigRepository.loadConfig()
                .compose(this.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applySchedulers())
                .subscribe(res -> onAppConfigSynced(this, res), throwable -> onStartupError(this, throwable));
    }

    private void checkAppConfig() {
        // Builds that are not store builds skip all restriction checks and start StartupTask
        // directly. In store builds, a non-null blockIpOwners list goes straight to the restrict
        // check; otherwise the app config is synced first.
        if (mBuildCfg.getBoolean("build-store-version")) {
            RemoteConfig remoteConfig = (RemoteConfig) mServerConfig.getObject("server-app-config", RemoteConfig.class);
            PrivacySettings privacyConfig = remoteConfig.restrictions;
            boolean isFailover = privacyConfig.blockIpOwners != null;

            if (isFailover) {
                checkRestrictMode();
            } else {
                log.i("Sync-ing app config on BootstrapActivity");
                mAppConfigRepository.syncAppConfig()
                        .compose(this.<Boolean>bindToLifecycle())
                        .compose(RxComposerHolder.<Boolean>applySchedulers())
                        .subscribe(res -> onRestrictModeChecked(this, res),
                                throwable -> onConfigLoadError(BootstrapActivity.this, privacyConfig, throwable));
            }
        } else {
            StartupTask startupTask = new StartupTask(BootstrapActivity.this, BootstrapActivity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                startupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                startupTask.execute();
        }
    }

    /**
     * Re-reads server-app-config, so after a sync it sees the refreshed block list. A
     * case-insensitive "All" entry turns on temporary restrict mode and starts the startup task at
     * once. Any other list syncs the latest config first, and both outcomes of that sync end in
     * runStartupTasksInBackground or a retry dialog.
     */
    private void checkRestrictMode() {
        // check country restrict setting in remote config
        RemoteConfig remoteConfig = (RemoteConfig) mServerConfig.getObject("server-app-config", RemoteConfig.class);
        PrivacySettings privacyConfig = remoteConfig.restrictions;

        for (String country : privacyConfig.blockIpOwners) {
            // if "All" country then disable app features
            if ("All".equalsIgnoreCase(country)) {
                mAppConfig.putBoolean("temporary-restrict-mode", true);

                // here we don't need sync new config
                // because it blocked already
                StartupTask startupTask = new StartupTask(BootstrapActivity.this, BootstrapActivity.this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    startupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                else
                    startupTask.execute();
                return;
            }
        }

        // get latest config to check later
        mAppConfigRepository.syncLatestConfig()
                .compose(this.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applySchedulers())
                .subscribe(res -> onRestrictModeDone(this, res),
                        throwable -> onRestrictCheckError(this, privacyConfig, throwable));
    }

    /**
     * The dialog cannot be cancelled, so Retry is the only way out, and it runs retryAction
     * through runOnDialogClick.
     */
    private void showRetryDialog(final Throwable e, final Runnable retryAction) {
        AlertDialog.Builder dialogBuilder = ErrorDialogs.buildErrorDialog(this, e, 0, 0);
        DialogInterface.OnClickListener dialogInterface = (dialog, which) -> runOnDialogClick(retryAction, dialog, which);

        dialogBuilder.setPositiveButton(R.string.common_Retry, dialogInterface);
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If StartupTask already finished, returning to this screen goes straight to finishLaunch,
        // which still applies the launch-id check.
        DownloadHandler.getInstance().resume();

        // go straight to main screen
        if (startupDone != null && startupDone.get()) {
            finishLaunch();
        }

        if (primaryNativeAds != null) {
            primaryNativeAds.onResume(BootstrapActivity.this);
        }
        if (secondaryNativeAds != null) {
            secondaryNativeAds.onResume(BootstrapActivity.this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (primaryNativeAds != null) {
            primaryNativeAds.onPause(BootstrapActivity.this);
        }
        if (secondaryNativeAds != null) {
            secondaryNativeAds.onPause(BootstrapActivity.this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (primaryNativeAds != null) {
            primaryNativeAds.onStart(BootstrapActivity.this);
        }
        if (secondaryNativeAds != null) {
            secondaryNativeAds.onStart(BootstrapActivity.this);
        }

        // Link handling runs in onStart, so it repeats each time the screen becomes visible. The
        // session callback passes link parameters or an error to handleBranchLink.
        BranchSession branch_session = BranchSession.getInstance();
        branch_session.readDeepLink(getIntent().getData(), BootstrapActivity.this);
        branch_session.initSession((referringParams, error) -> handleBranchLink(this, referringParams, error),
                BootstrapActivity.this);

        // internal links: rofmr://... and rofmrdef://...
        Uri intentData = getIntent().getData();
        if (intentData != null) {
            // Internal scheme links are posted on EventHub as a TextValue, the same way
            // handleBranchLink posts internalURL.
            if ("rofmr".equals(intentData.getScheme()) || "rofmrdef".equals(intentData.getScheme())) {
                TextValue urlValue = new TextValue(intentData.toString());
                EventHub.getDefault().post(urlValue);
                log.e("internal url = %s", intentData.toString());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (primaryNativeAds != null) {
            primaryNativeAds.onStop(BootstrapActivity.this);
        }
        if (secondaryNativeAds != null) {
            secondaryNativeAds.onStop(BootstrapActivity.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 matches the select-source launch in openHomeScreen. RESULT_OK re-reads
        // the source id through openHomeScreen, and any other result, such as back, ends the
        // launch.
        if (requestCode == 5) {
            // for result from select source screen
            if (resultCode == RESULT_OK) {
                openHomeScreen();
            } else {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * StartupTask synchronizes on this lock and checks startupDone twice, so its body runs at most
     * once per activity even if several tasks start.
     */
    final Object configLock = new Object();
    /**
     * StartupTask sets this in a finally block, so it becomes true even when the startup work
     * failed.
     */
    AtomicBoolean startupDone = new AtomicBoolean(false);
    private ProgressBar progressBar;

    @Inject
    public MangaRockApi mMangaRockService;
    @Inject
    public WallpaperRockRepository mPurchaseRepository;
    @Inject
    public FeatureFlagService mAppConfigRepository;
    @Inject
    public UserPreferences mBuildCfg;
    @Inject
    public OtherSettingsStore mOtherSettings;
    @Inject
    public AppConfigStore mAppConfig;
    @Inject
    public ServerConfigStore mServerConfig;
    @Inject
    public DownloadNotifier mDownloadNotifier;
    @Inject
    public ControllerProvider mControllerProvider;

    @Override
    public final void finishLaunch() {
        // restart the process once on the first launch before Lollipop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                && AppPreferences.getBoolean("cheat-restart-pre-lollipop", true)) {
            log.d("force exit and restart at only the first time open the app. so that viewer can load images");
            AppPreferences.putBoolean("cheat-restart-pre-lollipop", false);
            ProcessPhoenix.triggerRebirth(BootstrapActivity.this);
        } else {
            log.d("start main activity: %s %s", launchId, launchCounter.get());
            // we will allow start activity for only the latest splash screen
            if (launchId == launchCounter.get())
                openHomeScreen();
        }
    }

    /**
     * Source id 0 opens the picker for a result and keeps this screen alive. Otherwise the
     * launching intent's extras, such as link data, are forwarded to MainActivity and this screen
     * finishes.
     */
    private void openHomeScreen() {
        int sourceId = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
        if (sourceId == 0) {
            // source id = 0 mean not yet select source
            startActivityForResult(5, SelectSourceReactActivity.class);

        } else {
            // open home activity
            Intent homeActivityIntent = new Intent(this, MainActivity.class);
            if (getIntent() != null && getIntent().getExtras() != null)
                homeActivityIntent.putExtras(getIntent().getExtras());
            startActivity(homeActivityIntent);
            finish();
        }
    }

    /**
     * A user-resolvable error is only logged. An unresolvable one finishes the activity.
     */
    private void checkGooglePlayServices() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(this);

        if (result != ConnectionResult.SUCCESS) {
            if (availability.isUserResolvableError(result)) {
                // do-nothing for now
                log.i("This device does not have Google Play Service.");
            } else {
                log.i("This device is not supported.");
                finish();
            }
        }
    }

    /**
     * On Honeycomb and later the task runs on the thread pool rather than on the serial default
     * executor, so it does not wait behind other AsyncTasks.
     */
    private void runStartupTasksInBackground() {
        StartupTask startupTask = new StartupTask(BootstrapActivity.this, BootstrapActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            startupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            startupTask.execute();
    }

    public static void ignoreResult(Boolean ignored) {

    }

    public static void recheckRestrictMode(BootstrapActivity activity) {
        activity.checkRestrictMode();
    }

    /**
     * The progress bar is found in onCreate before migration starts, so it is set here. The
     * migration result itself is not used.
     */
    public static void onConfigLoaded(BootstrapActivity activity, Boolean res) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.startLoading();
    }

    public static void hideProgressAndStart(BootstrapActivity activity, Throwable ignored) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.startLoading();
    }

    public static void showProgress(BootstrapActivity activity) {
        // Guards the delayed post, which can fire after the activity has finished.
        if (!(activity.isFinishing() || activity.isDestroyed()))
            activity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The cached value counts only if it was saved within the last day. An empty or null list
     * clears the property and logs "none" unless "none" is already cached. Example:
     * ["mru-audience-12","mru-audience-34"] loses its prefixes and becomes ",F(12),F(34),", with F
     * being LongFormatter.format. The events are logged and the cache refreshed only when that
     * string differs from the cache or the cache has expired.
     */
    public static ObservableSource<Boolean> syncAudienceProperties(List<String> events) {
        String lastKnownValue = null;
        boolean isEventHasCache = System.currentTimeMillis() - AppPreferences.getLong("audience-properties-cache_at", 0L) <= DateUtils.DAY_IN_MILLIS;

        if (isEventHasCache) {
            lastKnownValue = AppPreferences.getString("audience-properties-firebase", null);
        }

        // if event list is empty then we clear previous audience
        boolean isEmptyList = events == null || events.isEmpty();

        if (isEmptyList) {
            // unset audience property
            // means remove all association from old property setting
            FirebaseEventLogger.setAudienceProperty(null);

            boolean invalid = lastKnownValue == null || "".equals(lastKnownValue);
            if (invalid || !lastKnownValue.equals("none")) {
                // send default audience event
                FirebaseEventLogger.logAudienceEvent("none");

                // update the cache with current server data
                AppPreferences.putString("audience-properties-firebase", "none");
                AppPreferences.putLong("audience-properties-cache_at", System.currentTimeMillis());
            }
        } else {
            // craft new audience property
            StringBuilder builder = new StringBuilder(",");
            for (String audience : events) {
                if (audience != null) {
                    // A suffix that is not numeric makes parseLong throw, and that error reaches
                    // onAudienceError through the flatMap.
                    long timestamp = Long.parseLong(audience.replace("mru-audience-", ""));
                    // craft each audience a field in comma separated string
                    // begin sequence with comma
                    builder.append(LongFormatter.format(timestamp)).append(",");
                }
            }

            String eventValue = builder.toString();
            // log audience property
            FirebaseEventLogger.setAudienceProperty(eventValue);

            boolean invalid = lastKnownValue == null || "".equals(lastKnownValue);
            if (invalid || !lastKnownValue.equals(eventValue)) {
                // broadcast audience events
                for (String audience : events) {
                    FirebaseEventLogger.logAudienceEvent(audience);
                }

                // if differ then update the cache with current server data, else do nothing
                AppPreferences.putString("audience-properties-firebase", eventValue);
                AppPreferences.putLong("audience-properties-cache_at", System.currentTimeMillis());
            }

        }

        // Always emits true. The value only completes the chain.
        return Observable.just(true);
    }

    public static void onAudienceError(Throwable ignored) {
        log.d("get audience error. set default properties");
        FirebaseEventLogger.setAudienceProperty(null);
    }

    public static void onAppConfigSynced(BootstrapActivity activity, Boolean res) {
        activity.checkAppConfig();
    }

    /**
     * Retry restarts from loadAppConfig rather than from checkAppConfig.
     */
    public static void onStartupError(BootstrapActivity activity, Throwable throwable) {
        activity.showRetryDialog(throwable, () -> reloadAppConfig(activity));
    }

    public static void onRestrictModeChecked(BootstrapActivity activity, Boolean restrict) {
        activity.checkRestrictMode();
    }

    /**
     * Checks the settings captured before the sync. A non-null block list still proceeds to the
     * restrict check; otherwise the retry dialog re-enters at checkAppConfig.
     */
    public static void onConfigLoadError(BootstrapActivity activity, PrivacySettings privacyConfig, Throwable throwable) {
        boolean isFailover = privacyConfig.blockIpOwners != null;
        if (isFailover) {
            activity.checkRestrictMode();
        } else {
            activity.showRetryDialog(throwable, () -> retryAppConfig(activity));
            log.e(throwable, "Load config failed");
        }
    }

    /**
     * Startup runs whatever restrict-mode value was stored.
     */
    public static void onRestrictModeDone(BootstrapActivity activity, Boolean ignored1) {
        log.e("check restrict mode done: %s", activity.mAppConfig.getBoolean("restrict-mode"));
        activity.runStartupTasksInBackground();
    }

    public static void onRestrictCheckError(BootstrapActivity activity, PrivacySettings privacyConfig, Throwable throwable) {
        // Store builds, or a config that already has a block list, continue startup despite the
        // failed sync. Otherwise the user must retry.
        if (activity.mBuildCfg.getBoolean("build-store-version")
                || privacyConfig.blockIpOwners != null) {
            activity.runStartupTasksInBackground();
        } else {
            activity.showRetryDialog(throwable, () -> retryAppConfig(activity));
        }
    }

    public static void runOnDialogClick(Runnable runnable, final DialogInterface ignored, final int ignored1) {
        runnable.run();
    }

    public static void handleBranchLink(BootstrapActivity activity, JSONObject referringParams, BranchLinkError error) {
        // A link error is only logged, and no parameters are read.
        if (error != null) {
            log.w("Branch error: " + error.message);
        } else {
            try {
                // internal url
                if (referringParams.has("internalURL")) {
                    TextValue urlValue = new TextValue(referringParams.getString("internalURL"));
                    EventHub.getDefault().post(urlValue);
                }

                // set referral code to cache
                if (referringParams.has("referredCode")) {
                    String referredCode = referringParams.getString("referredCode");
                    // The display name defaults to "Your friend" when the link has no full name.
                    // An EmptyBase event is then posted on EventHub.
                    String referredFullname = referringParams.optString("referredFullname", "Your friend");

                    activity.mPurchaseRepository.cacheReferredCode(referredCode);

                    ((IMutableUser) AccountServicesProvider.getUser()).setDisplayName(referredFullname);

                    EventHub.getDefault().post(new EmptyBase());

                    log.e("referredCode: " + referredCode);
                }
            } catch (JSONException e) {
                // A JSON error stops reading the remaining keys. Anything already posted or cached
                // stays.
                e.printStackTrace();
            }
        }
    }

    public static Boolean runMigration(BootstrapActivity activity) throws Exception {
        return activity.migrateOnVersionChange();
    }

    /**
     * Re-enters at checkAppConfig, so the already loaded config is reused.
     */
    public static void retryAppConfig(BootstrapActivity activity) {
        activity.checkAppConfig();
    }

    public static void reloadAppConfig(BootstrapActivity activity) {
        activity.loadAppConfig();
    }
}
