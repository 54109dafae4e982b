/*
 * Singleton that brings up a native proxy-based network acceleration layer for an Android app and
 * keeps it configured. initialize checks the context and OS level, builds the logger and reporter,
 * and reads a hibernate window from shared preferences. It then either starts InitTask, first with
 * a still-valid cached config when one exists, or waits for connectivity through a receiver.
 * InitTask fetches or reuses a config, persists hibernate and cache state, drives setupCpx and
 * setupRouting, registers listeners once, schedules periodic refresh and finally sets initialized.
 * The initialized, authenticated and resetCalled flags are shared across threads, and any failed
 * run ends in reset(), which tears the subsystems down.
 */
package zalsavel;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.mireto.cproxy.CProxyJNI;
import com.mireto.sdk.ConnectionWaitReceiver;
import com.mireto.sdk.NetworkChangeReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CFMobileManager {

    public static final String TAG = CFMobileManager.class.getSimpleName();

    /**
     * Created eagerly when the class loads; getInstance hands out this one object, and nothing in
     * this class reassigns it.
     */
    private static CFMobileManager INSTANCE = new CFMobileManager();

    private ErrorLogger2 errorLogger;

    public StatusReporter reporter;

    public String clientKey;

    private String appVersion;
    public ConfigFetcher configFetcher;
    private String packageName;

    public JSONObject configJson;


    public CloudConfig config;
    public Context context;
    /**
     * One native bridge per manager; setupCpx registers it as the library-wide instance when none
     * is set yet.
     */
    public CProxyJNI cpxJni = new CProxyJNI();
    /**
     * Built lazily by initialize only while null, so it survives a reset and a later initialize
     * reuses it.
     */
    public SslAccelerator sslAccelerator = null;



    public ProxyMonitor proxyMonitor;
    public ProxySelector2 proxySelector;
    /**
     * Completion callback; startBackgroundTasks runs it once on its own thread and then clears it.
     */
    public Runnable initRunnable;
    public StatsCollector statsCollector;

    public SslHostManager sslHostManager;

    // controls
    public boolean authenticated = false;

    /**
     * Becomes true only at the end of a fully successful InitTask run and is cleared by reset;
     * many InitTask branches use it to tell a first run from a refresh run.
     */
    public boolean initialized = false;

    /**
     * Set by reset and cleared nowhere in this class, so once set, every later InitTask stops
     * right after caching its config.
     */
    private boolean resetCalled = false;

    public boolean accelerationEnabled = false;

    /**
     * Guards the report-flush thread so it is started at most once per manager.
     */
    private boolean backgroundTaskStarted = false;
    /**
     * Registered only when initialize finds no connection; it receives this manager.
     */
    private ConnectionWaitReceiver networkChangeReceiver;
    /**
     * Registered by the first successful InitTask run and unregistered by reset.
     */
    private NetworkChangeReceiver connectivityReceiver;
    public LifecycleListener lifecycleListener;

    private boolean cacheDisabled = false;

    private ScheduledExecutorService scheduler;

    /**
     * Handle of the current periodic refresh; each successful run cancels it and schedules a new
     * one.
     */
    private ScheduledFuture<?> refreshFuture;

    /**
     * Takes an Application context, a client key, an optional initial config and a completion
     * runnable. Any exception is logged and swallowed, so the host app never sees a failure from
     * this call.
     */
    public final void initialize(Context applicationContext,
                          String clientKey, JSONObject initialConfigJSON,
                          Runnable initializationCompletionRunnable)
    {
        Context context = applicationContext;
        try {
            // Only the first initialize call will start an init task at a time. Subsequent calls fail and are ignored
            Log3.info("Initialization", "Starting CFMobile initialization.");
            if (initialized) {
                Log3.info(
                        "Initialization",
                        "CFMobile is already initialized. Aborting initialize call."
                );
                return;
            }

            // authenticated is set inside InitTask before native setup finishes, so this blocks a
            // second start while a task is past the config step or after one failed midway without
            // a reset.
            if (authenticated) {
                Log3.info(
                        "Initialization",
                        "CFMobile is already authenticated. Initialization in progress or failed. Aborting initialize call."
                );
                return;
            }

            // pre-check constraints
            if (!(context instanceof Application)) {
                Log3.info("Initialization",
                        "Application context required. Please use getApplicationContext() to initialize CFMobile");
                return;
            }


            //This checks the version codes of the OS
            //If the version of the OS is not in the supported range, initialization is aborted
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) { // Android 8.1
                // Any level above 8.1 aborts; for example API 28 gives 28 > 27 and returns here,
                // before any field is touched.
                Log3.info("Initialization", "CFMobile does not yet support this Android OS version. Aborting initialize call.");
                return;
            }

            // Fields are assigned only after all pre-checks pass, so an aborted call leaves the
            // earlier state in place.
            this.context = context;


            this.clientKey = clientKey;
            this.configJson = initialConfigJSON;

            // get package name
            packageName = context.getPackageName();

            // get app version
            PackageManager pm = context.getPackageManager();
            // Stays "?" only if the package lookup throws; that value then feeds ConfigFetcher and
            // the stored-version comparison in InitTask.
            appVersion = "?";
            try {
                appVersion = pm.getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            }

            // allocate directories, etc.
            PlatformSetup.setup(this.context);

            // allocate error logger and reporter
            errorLogger = new ErrorLogger2(this.context, this.clientKey);
            // The reporter is created after the logger, so a failure before this point is only
            // written to Log3, since logError and report both need these objects.
            reporter = new StatusReporter(this.context, this.clientKey);
            // Overwritten on every call that gets past the checks, so only the latest callback can
            // run.
            initRunnable = initializationCompletionRunnable;

            // allocate SSL Accelerator if not already created
            if (sslAccelerator == null) {
                sslAccelerator = new SslAccelerator(this.context);
            }

            SdkPreloader.preload(applicationContext);

            // Determine if hibernate mode is on -- if true, don't connect
            SharedPreferences sp = this.context.getSharedPreferences("com.neumob.NMHibernateFile", 0);
            long currentTime = TimeUtil.currentTime(false);
            long hibernateStartTime = sp.getLong("NMHibernateStartTime", -1);
            long hibernateDuration = sp.getLong("NMHibernateDuration", -1);

            // Hibernating means a start time was stored and now is before start plus duration; for
            // example start 1000, duration 500: now 1200 hibernates, now 1600 does not. InitTask
            // writes -1 to both keys when hibernation is off.
            boolean hibernateMode = ((hibernateStartTime != -1) &&
                    (currentTime < (hibernateStartTime+hibernateDuration)));
            // While hibernating nothing is started and no receiver is registered, so the
            // completion runnable is not run by this call.
            if(hibernateMode){
                Log3.info("Initialization", "CFMobile SDK is currently in hibernate mode.");
            }
            else if (NetworkUtil.isConnected(this.context)) {

                // launch init task if a connection exists
                Log3.info("Initialization", "Starting CFMobile init task in background. Time is: " + TimeUtil.currentTime(false));
                // May return null when the cache is missing, expired by either check, or
                // unreadable.
                CloudConfig cachedConfig = loadCachedConfig();
                // cacheDisabled is never changed in this class, so async is always true here: a
                // cached config runs first on this thread, then a fresh fetch runs on a new
                // thread.
                startInitTask(cachedConfig, !cacheDisabled);
            } else {
                // register for change in network activity if no connection exists
                Log3.info("Initialization", "No connection. CFMobile init task will startInitTime when connectivity is detected");
                // Reports through the singleton, which is this same object.
                CFMobileManager.getInstance().report(StatusReporter.StatusCode.API_FETCH_FAILURE,
                        "No internet connection. CFMobile may init at a later point in time but the completion handler may have returned false.");
                networkChangeReceiver = new ConnectionWaitReceiver(this);
                this.context.registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }

        } catch (Exception e) {
            // Log exception but don't crash app
            Log3.error("Initialization", "Error initializing CFMobile: " + e.getMessage());
            // No-op if the exception came before errorLogger was created.
            logError(getClass(), e);
        }
    }

    /**
     * Synchronized against concurrent resets. The status is reported first, while the reporter
     * still exists; then native routing and SSL are disabled before the flags are cleared. An
     * exception at any step skips the remaining steps silently.
     */
    public final synchronized void reset() {
        try {

            report(StatusReporter.StatusCode.RESET_CALLED, "Reset called.");

            // reset subsystems
            if (sslHostManager != null) {
                sslHostManager.stop();
                sslHostManager.clear();
            }

            if (proxySelector != null) {
                proxySelector.setReady(false);
            }

            // Native shutdown is requested only when setupCpx last reported the proxy as enabled.
            if (cpxJni != null && cpxJni.proxyEnabled) {
                CProxyJNI.shutdownIfLoaded();
            }

            if (sslAccelerator != null) {
                sslAccelerator.enabled = false;
                CProxyJNI.disableSslWrapper();
            }

            // Clearing both flags lets a later initialize call pass its guards again.
            initialized = false;
            authenticated = false;
            // Drops the caller's initial config, so a later fetch in InitTask passes null.
            configJson = null;
            // Tells any InitTask still running to stop after it caches its config.
            resetCalled = true;

            // disable lifecycle listener
            if (lifecycleListener != null) {
                ((Application) context).unregisterActivityLifecycleCallbacks(lifecycleListener);
            }

            // disable connectivity change receiver, etc.
            if (connectivityReceiver != null) {
                // Receiver fields are not nulled, so the references stay after unregistering.
                context.unregisterReceiver(connectivityReceiver);
            }

            if (networkChangeReceiver != null) {
                context.unregisterReceiver(networkChangeReceiver);
            }

        } catch (Exception e){
            // ignore
        }
    }

    /**
     * Silently drops the event until initialize has created the reporter.
     */
    private void report(StatusReporter.StatusCode code, String message) {
        if (reporter != null) {
            reporter.report(new StatusReporter.StatusEvent(message, code.code));
        }
    }


    /**
     * Drops the exception when no logger exists yet.
     */
    public final void logError(Class cls, Exception e) {
        if (errorLogger != null) errorLogger.log(cls, e);
    }

    /**
     * Inner task that reads and writes the manager's fields directly. One run either applies a
     * preset config or fetches one, then sets up native proxying and routing. A first run and a
     * refresh run, told apart by initialized, take different branches.
     */
    public final class InitTask implements Runnable {

        /**
         * When set before run, the network fetch is skipped; startInitTask sets it to a cached
         * config.
         */
        CloudConfig config;

        protected InitTask() {

        }

        @Override
        public final void run() {
            // stays true until initialization either succeeds or finds CFMobile disabled
            boolean reset = true;
            // Every early return below leaves reset true, so the finally block tears down and
            // still starts the background tasks, which fires the completion runnable even on
            // failure.
            try {
                Log3.info("Initialization", "Running NeumobInitTask");

                // fetch app configuration
                if (configFetcher == null) {
                    // Created once and reused across runs and receivers.
                    configFetcher = new ConfigFetcher(context, clientKey, appVersion, packageName);
                }

                if (config == null) {
                    configFetcher.prepare();

                    // Blocks this thread until the fetch finishes; any failure of the future
                    // becomes a null config below.
                    Future<CloudConfig> configFuture = configFetcher.fetch(configJson);
                    try {
                        config = configFuture.get();
                    } catch (Exception e) {
                        config = null;
                    }


                    // A fetched config that is missing or disabled also deletes the cached file,
                    // so the next initialize cannot reuse stale settings.
                    if (config == null || !config.enabled) {
                        Log3.info("Initialization", "Please check that CFMobile is enabled for v" + appVersion + " in the portal.");

                        context.deleteFile("com.neumob.CachedConfigFile");
                        return;
                    }

                    // Earlier errors are cleared only after a fresh fetch succeeds, not when a
                    // cached config is applied.
                    errorLogger.clear();
                }


                errorLogger.configure(config.errorLoggerConfig);
                reporter.report(config.statusEvent);

                // check acceleration flag
                accelerationEnabled = config.accelerationEnabled;
                // Maintenance mode means acceleration is on in the config but accelerated is off;
                // for example enabled true and accelerated false gives true. The later condition
                // then short-circuits past setupCpx and setupRouting.
                boolean maintenanceModeOn = (config.accelerationEnabled && !config.accelerated) ? true : false;

                // store config and setup environment
                CFMobileManager.this.config = config;
                // Later fetches reuse the URL that the config names.
                configFetcher.fetchUrl = config.fetchUrl;






                // store Hibernate mode settings
                SharedPreferences sp = context.getSharedPreferences("com.neumob.NMHibernateFile", 0);
                // Hibernate settings are rewritten on every run; with hibernation off both keys
                // become -1, which initialize reads as not hibernating.
                SharedPreferences.Editor editor = sp.edit();

                editor.putLong("NMHibernateStartTime",
                        config.hibernateEnabled ? TimeUtil.currentTime(false) : -1);

                editor.putLong("NMHibernateDuration",
                        config.hibernateEnabled ? config.hibernateDuration : -1);

                editor.apply();


                // Only fresh, valid configs are written; cached ones pass through unchanged.
                cacheConfig(config);

                // After a reset, the config is still cached but nothing is set up, and the finally
                // block runs reset again.
                if (resetCalled) {
                    return;
                }

              // First run only: a changed app version removes the stored acceleration lock and
              // generation, so setupCpx locks the user anew.
              if (!initialized) {
                SharedPreferences sharedPrefs = context.getSharedPreferences("com.neumob.shared_preferences", Context.MODE_PRIVATE);
                String storedVersion = sharedPrefs.getString("com.neumob.keys.stored_app_ver", "");
                if (!storedVersion.equals(appVersion)) {
                    SharedPreferences.Editor preferencesEditor = sharedPrefs.edit();
                    preferencesEditor.putString("com.neumob.keys.stored_app_ver", appVersion)
                            .remove("com.neumob.keys.accelerated_config_generation")
                            .remove("com.neumob.keys.accelerated")
                            .remove("com.neumob.keys.gen_number")
                            .apply();

                    Log3.info(TAG, "Cleared CFMobile configurations for updated app version " + appVersion);
                }
                // Set before native setup, so initialize refuses new calls from here on even if
                // setup later fails.
                authenticated = true;


              }

                // Only a preset cached config can reach here disabled, because a fetched disabled
                // one returned earlier. No teardown happens, but the background tasks still start.
                if (!config.enabled) {
                    Log3.info("Initialization", "CFMobile is not enabled. Check your portal configurations if this is in error.");
                    reset = false;
                    startBackgroundTasks();
                    return;
                }

                // The TTL is taken only from fresh configs, not from cached ones.
                if (!config.fromCache) {
                    TimeUtil.setTtl(config.ttl);
                }

                // configure native code acceleration and Cloudflare infrastructure
                if (maintenanceModeOn || setupCpx(config)) {

                    // The monitor is created and started only while the native bridge has no
                    // listener, so refresh runs keep the first one.
                    if (cpxJni.getListener() == null) {
                        proxyMonitor = new ProxyMonitor(config, clientKey, appVersion, configFetcher, cpxJni);
                        cpxJni.setListener(proxyMonitor);
                        proxyMonitor.start();
                    }

                    // The selector is built once with the native proxy port; later runs only
                    // update its routing rules.
                    if (proxySelector == null) {
                        proxySelector = new RoutingBuilder(CFMobileManager.this, configFetcher, CProxyJNI.getProxyPort(),
                                config.routingMode, config.routeMap, config.includes, config.excludes).build();
                    }

                    else {
                        proxySelector.update(config.routingMode, config.routeMap, config.includes, config.excludes);
                    }


                    // On refresh runs setupRouting returns true at once, so only the first run
                    // validates the selector.
                    if (maintenanceModeOn || setupRouting(config)) {

                        if (!initialized) {
                            // Stats collection is created on the first run only.
                            statsCollector = StatsCollector.create(CFMobileManager.this);
                        }

                        // recreate components
                        if (!maintenanceModeOn && !initialized) {
                            // Not created in maintenance mode, so the connectivity receiver below
                            // may get a null host manager.
                            sslHostManager = new SslHostManager(config.sslHostConfig, cpxJni, proxySelector);
                        }

                        // register a connectivity network receiver to detect changes
                        if (!initialized) {
                            // Receiver and lifecycle listener are registered once, on the first
                            // successful run.
                            IntentFilter connectivityFilter = new IntentFilter();
                            connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                            connectivityReceiver = new NetworkChangeReceiver(cpxJni, configFetcher, sslHostManager, proxySelector);
                            context.registerReceiver(connectivityReceiver, connectivityFilter);

                            // create lifecycle listener
                            lifecycleListener = new LifecycleListener(CFMobileManager.this);

                            // register activity lifecycle callbacks
                            ((Application) context).registerActivityLifecycleCallbacks(lifecycleListener);
                        }

                        // Maintenance mode skips all SSL certificate work.
                        if (!maintenanceModeOn) {
                            String[] sslHosts = config.sslHosts;

                            // SSL acceleration requires API 18
                            if (Build.VERSION.SDK_INT >= 18) {
                                // With an empty or null host list nothing is configured and an
                                // info line is logged.
                                if (sslHosts != null && sslHosts.length != 0) {
                                    // attempt to set SSL Certificates
                                    if (initialized) {
                                        // Refresh runs push certificates by generation; a first
                                        // run configures the accelerator only when setupCpx locked
                                        // acceleration on.
                                        sslAccelerator.updateCerts(config.sslGeneration, config.sslHosts);
                                    } else if (cpxJni.initialized) {
                                        sslAccelerator.configure(config);
                                    }

                                } else {
                                    Log3.info("Initialization", "No SSL hosts are configured");
                                }
                            }
                        }

                        // store config refresh timing
                        if (!config.fromCache && config.fetchFrequency > 0) {
                            // Refresh timing is stored only for fresh configs with a positive
                            // frequency.
                            SharedPreferences.Editor refreshConfigPref = context.getSharedPreferences("com.neumob.configRefreshPref", 0).edit();
                            refreshConfigPref.putLong("LastFetchTime", TimeUtil.currentTime(true));
                            refreshConfigPref.putLong("FetchFrequency", config.fetchFrequency);
                            refreshConfigPref.apply();
                        }
                    }

                    else {
                        // Routing setup failed; reset stays true, so the finally block tears down.
                        return;
                    }
                }

                else {
                    // setupCpx failed outside maintenance mode; the finally block tears down.
                    return;
                }

                // From here on, an exception no longer triggers a teardown in finally.
                reset = false;

                if (!initialized) {
                    Log3.info("Initialization", "Completed initialization for CFMobile v2.1.0");

                }

                // schedule keeping configurations up to date
                if (scheduler == null) {
                    // A single-thread scheduler is created once and reused by every later run.
                    scheduler = Executors.newSingleThreadScheduledExecutor();
                }


                if (refreshFuture != null) {
                    // cancel(true) interrupts a refresh that is running now before the new
                    // schedule starts.
                    refreshFuture.cancel(true);
                }

                // Refresh is scheduled only when refreshConfig is set and refreshList is
                // non-empty; with fixed delay, each period counts from the end of the previous
                // run.
                if (config.refreshConfig != null && config.refreshList.size() > 0) {
                    refreshFuture = scheduler.scheduleWithFixedDelay(
                            new PeriodicRefreshTask(config, context, CFMobileManager.this),
                            config.refreshDelay, config.refreshPeriod, TimeUnit.MILLISECONDS
                    );
                }

                // Set last, so every earlier step of this run still took its first-run branches.
                initialized = true;

                startBackgroundTasks();
            } catch (Exception e) {
                // The exception is logged and reset stays true, so the finally block tears down.
                logError(getClass(), e);
            } finally {
                if (reset) {
                    reset();
                    startBackgroundTasks();
                }
            }
        }
    }


    /**
     * Returns true when routing is usable: on refresh runs at once, otherwise after the exclude
     * list is applied and the selector is handed to the native bridge and checked. Exceptions are
     * logged and give false.
     */
    private boolean setupRouting(CloudConfig config) {

        try {
            if (initialized) {
                return true;
            }

            // apply exclude list to proxySelector

            CloudConfig.ExcludeList excludeList = config.excludeList;

            // The exclude list is applied only when its domain string is non-empty.
            if (excludeList != null && excludeList.excludeDomain.length() > 0) {
                proxySelector.updateExcludeHosts(excludeList);
            }

            // Update proxy config of the library and return true
            cpxJni.proxyConfig = proxySelector;

            if (proxySelector.isValid()) {

                CProxyJNI.getProxyPort();

                // proxySelector is ready to be used for routing
                proxySelector.setReady(true);
                // The selector is marked ready only after it validates; reset later clears this.
                return true;
            }



            else {
                // Reports the failed validity check; the method then falls through and returns
                // false.
                report(StatusReporter.StatusCode.SETUP_FAILURE, "SetupRoutingFailed. proxySelector.isValid(): " + proxySelector.isValid());
            }

        } catch (Exception e) {
            logError(getClass(), e);
        }

        return false;
    }

    /**
     * Pushes the config into the native proxy library and starts it, returning whether the proxy
     * ended up enabled. Invalid, disabled or, on a first run, server-less configs return false
     * before anything native is set. Client key, log files and route list are sent only before the
     * proxy is enabled; flags and numeric options are sent on every call.
     */
    private boolean setupCpx(CloudConfig config) {


        // Registers this manager's bridge as the library instance if none exists yet.
        if (CProxyJNI.getInstance() == null) {
            CProxyJNI.setInstance(cpxJni);
        }

        if (!config.valid) {
            return false;
        } else if (!config.enabled) {
            Log3.info("Initialization", "CFMobile is not enabled. Please check your portal configurations settings.");
            return false;
        } else if (config.servers.length == 0 && !initialized) {
            report(StatusReporter.StatusCode.CPX_INIT_ERROR, "CPX server list is empty.");
            return false;
        }

        // pass options string to proxy library
        CProxyJNI.setServerConfig(config.serverConfig, (config.fromCache ? (config.ttl / 1000L) : -1L));

        // Just before this, the server config was pushed with the TTL in seconds for cached
        // configs and -1 for fresh ones; for example ttl 3000 gives 3.
        if (config.servers != null && config.servers.length > 0) {
            CProxyJNI.setTlsProxies(config.servers);

        } else {
            Log3.warn(TAG, "There are currently no servers available for acceleration.");
        }

        Arrays.toString(config.serverConfig);


        // Sets the specified String value in the library or clears the value
        String networkInfo = NetworkUtil.getNetworkInfo(context);
        // Network info is sent on every call, before the library-loaded check.
        CProxyJNI.setOrClearString(networkInfo);

// Configure Native CPX library -------------------------------------------------------------
        // native options are addressed by numeric keys
        try {
            // Stays false unless the native initialize call below runs and succeeds.
            boolean start = false;
            if (CProxyJNI.loaded && context != null && clientKey != null && config != null) {
                // Client key, log files and routing list are sent only while the proxy is not yet
                // enabled.
                if (!cpxJni.proxyEnabled) {
                    if (CProxyJNI.loaded) CProxyJNI.setClientKey(clientKey);
                    String logFile = config.logFile;
                    if (logFile != null && logFile.length() > 0) {
                        if (CProxyJNI.loaded) CProxyJNI.setDebuglogFile(logFile);
                        if (CProxyJNI.loaded) CProxyJNI.setSyslogFile(logFile);
                    }

                    // Passes the routed domains unless routing is disabled.
                    int routingMode = config.routingMode;
                    // Route map keys are the routed domains.
                    List<String> domains = new ArrayList<>(config.routeMap.keySet());
                    CloudConfig.ExcludeList excludeList;
                    excludeList = config.excludeList;
                    if (routingMode != CloudConfig.RoutingMode.NONE) {

                        // Route domains are joined with commas; EXCLUDE also appends the exclude
                        // domain and hosts. For example routes [a.com], exclude domain x.com and
                        // hosts [h1, h2] give "a.com,x.com,h1,h2" under key 8, while INCLUDE sends
                        // only the routes under key 7.
                        StringBuilder builder = new StringBuilder(TextUtils.join(",", domains));

                        if (routingMode == CloudConfig.RoutingMode.EXCLUDE) {
                            if (excludeList != null) {
                                builder.append(",").append(excludeList.excludeDomain).append(",").append(TextUtils.join(",", excludeList.excludeHosts));
                            }
                        }

                        // Any mode other than INCLUDE and NONE uses key 8.
                        int key = routingMode == CloudConfig.RoutingMode.INCLUDE ? 7 : 8;
                        CProxyJNI.setStringValue(key, builder.toString());
                    }
                }


                boolean metricsActive = config.reportEnabled;

                // These flags are kept on the bridge and pushed as options 2, 3, 4 and 13 further
                // down.
                cpxJni.reportEnabled = metricsActive;
                cpxJni.retryEnabled = config.retryEnabled;

                cpxJni.listenerReady = config.listenerEnabled;


                boolean statsOn = config.metricsEnabled;
                cpxJni.metricsEnabled = statsOn;

                CProxyJNI.reportMetrics(Integer.MAX_VALUE,
                        "ss",
                        0,
                        "ss2",
                        0,
                        0,
                        new long[]{0,1,2,3,4,5,6},
                        new long[]{0,1,2,3,4,5,6,7},
                        new long[]{0,1,2,3,4,5},
                        new long[]{0,1,2,3,4,5,6,7,8,9,10,11},
                        "DUMMY_REQUEST_JSONDATA");



                CProxyJNI.reportSuspended2("DUMMY_SUSPENDED_MESSAGE", "setup");


                boolean sslCertsEnabled = (config.sslHosts != null && config.sslHosts.length > 0);
                // Option 30 is 1 only when at least one SSL host is configured.
                CProxyJNI.setIntValue(30, (sslCertsEnabled ? 1 : 0));



                boolean gzipEnabled = config.optionalFeature;
                CProxyJNI.setIntValue(24, (gzipEnabled ? 1 : 0));



                // The acceleration lock is evaluated only while the bridge is not connected.
                if (!cpxJni.connected) {

                    cpxJni.initialized = config.accelerated;

                    int accelerationGeneration = config.accelerationGeneration;
                    // A negative generation disables locking and keeps the config's accelerated
                    // value.
                    if (accelerationGeneration >= 0) {
                        SharedPreferences preferences = context.getSharedPreferences("com.neumob.shared_preferences", Context.MODE_PRIVATE);

                        int storedGeneration = preferences.getInt("com.neumob.keys.accelerated_config_generation", -1);
                        // Stored generation 3 with config generation 3 keeps the stored choice;
                        // config generation 4 stores 4 and the config's value. With nothing stored
                        // the default is -1, so any non-negative generation stores.
                        if (storedGeneration >= accelerationGeneration) {
                            cpxJni.initialized = preferences.getBoolean("com.neumob.keys.accelerated", cpxJni.initialized);
                            Log3.info("Initialization", "User is locked to acceleration " + (cpxJni.initialized ? "ON" : "OFF"));
                        }

                        else {
                            preferences.edit()
                                    .putInt("com.neumob.keys.accelerated_config_generation", accelerationGeneration)
                                    .putBoolean("com.neumob.keys.accelerated", cpxJni.initialized)
                                    .apply();

                            Log3.info("Initialization", "User will be locked to acceleration " + (cpxJni.initialized ? "ON" : "OFF"));
                        }
                    }
                }

                // Option 1 is the inverse of the lock: 0 when acceleration is on, 1 when off.
                CProxyJNI.setIntValue(1, (cpxJni.initialized ? 0 : 1));

                    String setting11String = config.setting11String;
                    if (setting11String != null && setting11String.length() > 0) {
                        CProxyJNI.setStringValue(11, setting11String);
                    }

                    String setting101 = config.setting101String;
                    if (setting101 != null && setting101.length() > 0) {
                        CProxyJNI.setStringValue(101, setting101);
                    }

                    // Option 11 may be set here from the timeout and then overwritten by setting11
                    // below when that value is non-negative, because the later write wins.
                    if (sslCertsEnabled && config.socketTimeoutEnabled && cpxJni.initialized) {
                        CProxyJNI.setIntValue(11, CProxyJNI.timeoutMillis);
                    }

                    int setting50 = config.setting50;

                    // A negative value leaves that option unset; the same rule holds for each
                    // numbered setting below.
                    if (setting50 >= 0) {
                        CProxyJNI.setIntValue(50, setting50);
                    }

                    int setting6 = config.setting6;
                    if (setting6 >= 0) {
                        CProxyJNI.setIntValue(6, setting6);
                    }

                    int setting7 = config.setting7;
                    if (setting7 >= 0) {
                        CProxyJNI.setIntValue(7, setting7);
                    }

                    int setting8 = config.setting8;
                    if (setting8 >= 0) {
                        CProxyJNI.setIntValue(8, setting8);
                    }

                    int setting9 = config.setting9;
                    if (setting9 >= 0) {
                        CProxyJNI.setIntValue(9, setting9);
                    }

                    int setting10 = config.setting10;
                    if (setting10 >= 0) {
                        CProxyJNI.setIntValue(10, setting10);
                    }

                    int setting11 = config.setting11;
                    if (setting11 >= 0) {
                        CProxyJNI.setIntValue(11, setting11);
                    }

                    int setting40 = config.setting40;
                    if (setting40 >= 0) {
                        CProxyJNI.setIntValue(40, setting40);
                    }

                    int setting200 = config.setting200;
                    if (setting200 >= 0) {
                        CProxyJNI.setIntValue(200, setting200);
                    }

                    int setting201 = config.setting201;
                    if (setting201 >= 0) {
                        CProxyJNI.setIntValue(201, setting201);
                    }

                    int setting203 = config.setting203;
                    if (setting203 >= 0) {
                        CProxyJNI.setIntValue(203, setting203);
                    }

                    int setting204 = config.setting204;
                    if (setting204 >= 0) {
                        CProxyJNI.setIntValue(204, setting204);
                    }

                    int setting202 = config.setting202;
                    if (setting202 >= 0) {
                        CProxyJNI.setIntValue(202, setting202);
                    }

                    CProxyJNI.setStringValue(9, config.fetchUrl);


                    CProxyJNI.setIntValue(2, (cpxJni.reportEnabled ? 1 : 0));


                    CProxyJNI.setIntValue(3, (cpxJni.retryEnabled ? 1 : 0));
                    CProxyJNI.setIntValue(4, (cpxJni.listenerReady ? 1 : 0));
                    CProxyJNI.setIntValue(13, (cpxJni.metricsEnabled ? 1 : 0));



                    // Only positive result codes are sent and stored on the bridge.
                    if (config.resultCode > 0) {
                        CProxyJNI.setIntValue(102, config.resultCode);
                        cpxJni.lastResult = config.resultCode;
                    }

                    /*
                     * Initialize CPX library and save the result
                     */
                    int initResult = CProxyJNI.initialize();
                    // Return codes 0 and 1 both count as a successful start.
                    start = (initResult == 0 || initResult == 1);

                // Only reached when the library was loaded; the other branch leaves proxyEnabled
                // as it was.
                cpxJni.proxyEnabled = start;

                if (!cpxJni.proxyEnabled) {
                    CFMobileManager.getInstance().report(StatusReporter.StatusCode.CPX_INIT_ERROR, "CPX init failure. Code: " + initResult);
                }

            }

            else {
                CFMobileManager.getInstance().report(StatusReporter.StatusCode.CPX_INIT_ERROR, "CPX load failure. libraryLoaded: " + CProxyJNI.loaded
                        + ", (context == null || clientKey == null || config == null): " + (context == null || clientKey == null || config == null));
            }
        }

        catch (Exception e) {
            // Any exception in native configuration leaves the proxy disabled, so the method
            // returns false.
            cpxJni.proxyEnabled = false;
            CFMobileManager.getInstance().logError(cpxJni.getClass(), e);
        }


        if (!cpxJni.proxyEnabled) {
            return false;
        }

        CProxyJNI.sendDummyReport();
        return true;
    }

    /**
     * Returns a cached config only if it passes two expiry checks: the stored expiration time,
     * which defaults to Long.MAX_VALUE when absent, and the object's own fetchTime plus ttl times
     * 1000. For example ttl 600 adds 600,000. A missing file, a read error or a class mismatch
     * returns null.
     */
    private CloudConfig loadCachedConfig() {
        SharedPreferences sp = context.getSharedPreferences("com.neumob.CachedConfigExpirationTime", 0);
        long configExpTime = sp.getLong("com.neumob.CachedConfigExpirationTime", Long.MAX_VALUE);
        if (TimeUtil.currentTime(true) > configExpTime) {
            // Only the preference-based expiry deletes the file; a config that fails the second
            // check is left on disk.
            this.context.deleteFile("com.neumob.CachedConfigFile");
            return null;
        }

        InputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = this.context.openFileInput("com.neumob.CachedConfigFile");
            ois = new ObjectInputStream(fis);
            CloudConfig configObject = (CloudConfig) ois.readObject();
            // Marked as cached so cacheConfig skips rewriting it and InitTask skips the TTL and
            // refresh-timing updates.
            configObject.fromCache = true;
            ois.close();
            fis.close();

            if (configObject.fetchTime + (configObject.ttl * 1000L) > TimeUtil.currentTime(false)) {
                return configObject;
            }



        } catch (Exception e) {
            // just return null
            try {
                if (fis != null) fis.close();
                if (ois != null) ois.close();
            } catch (IOException ex) {
                // ignore
            }
        }

        return null;
    }

    // persists a freshly fetched config; a fetch time of zero or less clears the cache
    private void cacheConfig(CloudConfig config) {
        OutputStream fos = null;
        // Invalid configs and configs loaded from cache are never written.
        if (config != null && config.valid && !config.fromCache) {
            if (config.fetchTime <= 0L) {
                // An expiration of 0 makes loadCachedConfig treat the cache as expired at any
                // positive current time.
                context.getSharedPreferences("com.neumob.CachedConfigExpirationTime", 0).edit()
                        .putLong("com.neumob.CachedConfigExpirationTime", 0L).apply();
                context.deleteFile("com.neumob.CachedConfigFile");
            } else {
                ObjectOutputStream oos = null;
                try {
                    fos = context.openFileOutput("com.neumob.CachedConfigFile", 0);
                    oos = new ObjectOutputStream(fos);
                    oos.writeObject(config);
                    oos.close();
                    fos.close();
                    // The expiration is written only after both streams close; for example ttl 600
                    // with fetchTime 1,000,000 gives 1,600,000.
                    long expirationTime = (config.ttl * 1000L) + config.fetchTime;
                    context.getSharedPreferences("com.neumob.CachedConfigExpirationTime", 0).edit()
                            .putLong("com.neumob.CachedConfigExpirationTime", expirationTime).apply();
                } catch (IOException e) {
                    try {
                        if (fos != null) fos.close();
                        if (oos != null) oos.close();
                    } catch (IOException ex) {
                        // ignore
                    }
                }
            }
        }
    }


    /**
     * Synchronized so that concurrent InitTask threads cannot both start the completion runnable
     * or the flush thread.
     */
    private synchronized void startBackgroundTasks() {
        if (initRunnable != null) {
            // The callback runs on a fresh thread and is cleared so it fires at most once per
            // initialize.
            new Thread(initRunnable).start();
            initRunnable = null;
        }


        // The flush thread is started once per manager and is not started again after a reset.
        if (!backgroundTaskStarted) {
            // start background task to flush reports
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (reporter != null) {
                            reporter.flush();
                        }
                    } catch (Exception e) {
                        logError(getClass(), e);
                    }
                }
            }).start();

            backgroundTaskStarted = true;
        }
    }


    // runs a cached config first when given, then the init task on a new thread
    // unless there is no cached config and the task should run synchronously
    void startInitTask(CloudConfig initialConfig, boolean async) {
        Runnable initTask = new InitTask();
        Log3.info("Initialization", "startInitTask");
        // The fresh task runs on the caller's thread only without a cached config and with async
        // false; initialize always passes true.
        if (initialConfig == null && !async) {
            initTask.run();
        } else {
            if (initialConfig != null) {
                // The cached config is applied on the calling thread before the fetch thread
                // starts. When that run succeeds, the fetching task then sees initialized true and
                // takes the refresh branches.
                InitTask cacheInitTask = new InitTask();
                cacheInitTask.config = initialConfig;
                cacheInitTask.run();
            }

            Thread thread = new Thread(initTask);
            thread.start();
        }
    }

    /**
     * Always returns the eagerly created instance.
     */
    public static CFMobileManager getInstance() {
        return INSTANCE;
    }
}
