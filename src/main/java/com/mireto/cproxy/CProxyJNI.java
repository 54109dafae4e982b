/*
 * Java bridge to a native proxy library: a static block tries to load it, and each wrapper checks
 * the shared loaded flag, returning a sentinel such as -2, 4 or null, or doing nothing, when it is
 * false. One instance, registered through setInstance, holds the proxy selector and an optional
 * listener; initAndApplyProxy restarts the native proxy and points the selector at its local port.
 * reportMetrics and reportSuspended2 first hand their data to native code, then either pass a
 * class and method name down, or forward to the listener or to the manager's status reporter.
 */
package com.mireto.cproxy;

import java.net.Proxy;

import zalsavel.CFMobileManager;
import zalsavel.Log3;
import zalsavel.ProxyMonitor;
import zalsavel.ProxySelector2;
import zalsavel.RoutingBuilder;
import zalsavel.StatusReporter;


public class CProxyJNI {
    public static final String TAG = CProxyJNI.class.getSimpleName();

    private static CProxyJNI instance = null;

    /**
     * checkStatus returns 4, the same value as statusUnsupported, when the library is missing.
     */
    private final int statusOk = 0;
    private final int statusWarning = 1;
    private final int statusError = 2;
    private final int statusFatal = 3;
    private final int statusUnsupported = 4;

    private final int errorSsl = 5;
    private final int errorProxy = 6;
    private final int errorNetwork = 7;
    private final int errorMetrics = 8;
    private final int errorServer = 9;

    private final int modeOff = 0;
    private final int modeOn = 1;
    private final int modeAuto = 2;
    private final int modeForce = 3;

    /**
     * Volatile, so a write on one thread is seen by other threads; the flags below have no such
     * guarantee.
     */
    public volatile boolean connected = false;
    public boolean initialized = false;
    public boolean proxyEnabled = false;
    public boolean reportEnabled = true;
    public boolean retryEnabled = true;
    public boolean listenerReady = false;
    public boolean metricsEnabled = false;

    public int lastResult = -1;

    public ProxySelector2 proxyConfig;
    protected ProxyMonitor listener;

    /**
     * 3,600,000 ms, that is one hour; static, so one value serves every instance.
     */
    public static int timeoutMillis = 3600000;

    private static native String[] genKeysAndCerts(String serialNumbers[], String country, String state, String locality,String organization);
    private static native int setValue(int id, int value);
    private static native void setString(int id, String value);
    private static native int disableSSL();
    private static native int enableSSL(String path_crt, String path_key);
    private static native boolean setServerList(String[] list);
    private static native void setServerTime(long time_usecs);
    private static native boolean setTLSProxyList(String[] list);

    // Needed for tracking calling class and method
    private static native void setReportMetricsInfo(String className, String methodName);
    private static native void reportMetricsPlaceholder(int code, String version, int privoxy, String abtest, int sslbump, int sni, long[] check_times, long[] fresno_times, long[] oem_times, long[] cpx_times, String last_metric_update_time);
    private static native void setReportSuspendedInfo(String className, String methodName);
    private static native void reportSuspendedPlaceholder(String report, String cproxyInfo);

    private static native void setDeviceNetworkInfo(int networktype, int sdk, int carrierid, int enabled);


    //---- CProxyJNI custom methods ----//

    public static int initialize() {
        // -2 marks an absent library; initAndApplyProxy counts only 0 and 1 from init as success.
        return loaded ? init() : -2;
    }

    public static int disableSslWrapper() {
        return loaded ? disableSSL() : -2;
    }

    public static int enableSslWithCerts(String path_crt, String path_key) {
        return loaded ? enableSSL(path_crt, path_key) : -2;
    }

    public static String[] generateKeysAndCerts(String serialNumbers[], String locality, String state, String organization) {
        return loaded ? genKeysAndCerts(serialNumbers, locality, state, null,organization) : null;
    }

    public static int checkStatus() {
        // Passes a timeout of 0 to the native check.
        return loaded ? check(0) : 4;
    }

    public static int getProxyPort() {
        return loaded ? getPort() : -2;
    }

    public static int setIntValue(int id, int value) {
        return loaded ? setValue(id, value) : -2;
    }

    public static void setStringValue(int id, String value) {
        if (loaded) setString(id, value);
    }

    // A null value sets setting 5 to 1 instead of storing string 10.
    public static void updateStringSetting(String value) {
        try {
            if (value == null) {
                if (loaded) setValue(5, 1);
            } else if (loaded) {
                setString(10, value);
            }
        } catch (Exception e) {
        }
    }

    public static void shutdownProxy() {
        if (loaded) shutdown();
    }

    public static native void setSyslogFile(String file);
    public static native void setDebuglogFile(String file);
    public static native int getValueByString(int id, String value);

    /**
     * Returns null until setInstance has run; the listener branch of reportMetrics reads fields of
     * this result.
     */
    public static CProxyJNI getInstance() {
        return instance;
    }

    public static void setInstance(CProxyJNI ins) {
        instance = ins;
    }

    public static void setServerConfig(String[] list, long time_usecs) {
        // An empty list or a non-positive time skips that native call, so each part can be set
        // alone; e.g. an empty list with time 5000 sets only the time.
        if (list.length > 0 && loaded) setServerList(list);

        if (time_usecs > 0 && loaded) setServerTime(time_usecs);
    }

    public static boolean setTlsProxies(String[] list) {
        // Short-circuits to false without the native call when the library is absent.
        return loaded && setTLSProxyList(list);
    }

    public static void setDeviceNetwork(int networktype, int sdk, int carrierid, int enabled) {
        if (loaded) setDeviceNetworkInfo(networktype, sdk, carrierid, enabled);
    }

    /**
     * The native report runs first whenever loaded; check then picks the branch: Integer.MAX_VALUE
     * passes names down, any other value goes to the listener.
     */
    public static void reportMetrics(int check, String version, int privoxy,
            String abtest, int sslbump, int sni, long[] check_times,
            long[] fresno_times, long[] oem_times, long[] cpx_times,
            String last_metrics_update_time) {

        if (loaded) {
            reportMetricsPlaceholder(check, version, privoxy,
                abtest, sslbump, sni, check_times, fresno_times, oem_times, cpx_times,
                last_metrics_update_time);
        }

        // Pass the caller's class and method to the native layer.
        if (check == Integer.MAX_VALUE) {
            // className is always this class's own name; only methodName comes from the stack.
            final String className = CProxyJNI.class.getName();
            final StackTraceElement[] frames = Thread.currentThread().getStackTrace();
            // getStackTrace lists the innermost frame first, so the first CProxyJNI frame found is
            // reportMetrics itself and the loop stops there.
            for (StackTraceElement el : frames) {
                if (el.getClassName().equals(CProxyJNI.class.getName())) {

                    String methodName = el.getMethodName();
                    // Warn the native JNI that this method called it.
                    if (loaded) setReportMetricsInfo(className, methodName);
                    break;
                }
            }
        } else {
            CProxyJNI jni = getInstance();
            // The listener hears only reports with a positive sni, and only once listenerReady is
            // set; e.g. sni of -1 reaches no listener.
            if (jni.listenerReady && jni.listener != null && sni > 0) {
                jni.listener.onMetricsReport(version, abtest, sslbump, sni, 
                        check_times, fresno_times, oem_times, cpx_times, 
                        last_metrics_update_time);
            }
        }
    }

    /**
     * Same native-first pattern as reportMetrics, but the branch is chosen by comparing the report
     * text, ignoring case, with two fixed markers.
     */
    public static void reportSuspended2(String report, String cproxyInfo) {

        if (loaded) {
            reportSuspendedPlaceholder(report, cproxyInfo);
        }

        // Pass the caller's class and method to the native layer.
        if (report.equalsIgnoreCase("DUMMY_SUSPENDED_MESSAGE") || 
            report.equalsIgnoreCase("DUMMY_REQUEST_JSONDATA")) {
            final String className = CProxyJNI.class.getName();
            final StackTraceElement[] frames = Thread.currentThread().getStackTrace();
            for (StackTraceElement el : frames) {
                if (el.getClassName().equals(CProxyJNI.class.getName())) {

                    String methodName = el.getMethodName();
                    // Warn the native JNI that this method called it.
                    if (loaded) setReportSuspendedInfo(className, methodName);
                    break;
                }
            }
        } else {
            // Any other report is treated as an initialization error: it is sent with
            // CPX_INIT_ERROR when a reporter exists, and the manager is reset either way.
            CFMobileManager cfm = CFMobileManager.getInstance();
            final String payload =
                "reportSuspended()\n message: " + report +
                "\ncproxyinfo: " + cproxyInfo;
            StatusReporter.StatusCode statusCode = StatusReporter.StatusCode.CPX_INIT_ERROR;
            if (cfm.reporter != null) {
                cfm.reporter.send(
                    new StatusReporter.StatusEvent(payload, statusCode.value));
            }
            CFMobileManager.getInstance().reset();
        }
    }

    /**
     * Drives both report paths with fixed values: check is Integer.MIN_VALUE, so reportMetrics
     * takes the listener branch, where sni -1 keeps the listener silent but getInstance must be
     * non-null; the report text matches a marker, so reportSuspended2 passes names down instead of
     * resetting the manager.
     */
    public static void sendDummyReport() {
        String sct = "sct";
        int privoxy = -1;
        String sct2 = "sct2";
        int sslbump = -1; int sni = -1;
        long check_times[] = {-1, 0, 1, 2, 3, 4, 5};
        long fresno_times[] = {-1, 0, 1, 2, 3, 4, 5, 6};
        long oem_times[] = {-1, 0, 1, 2, 3, 4};
        long cpx_times[] = {-1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        String report = "DUMMY_REQUEST_JSONDATA";
        reportMetrics(Integer.MIN_VALUE, sct, privoxy, sct2,sslbump, sni,
                check_times, fresno_times, oem_times, cpx_times, report);
        reportSuspended2(report, "call_through");
    }

    // Set when the native library is available.
    public static boolean loaded = false;

    public ProxyMonitor getListener() {
        return listener;
    }

    public void setListener(ProxyMonitor monitor) {
        listener = monitor;
    }

    static {
        try {
            // Any Throwable, such as UnsatisfiedLinkError, is caught, so the class still loads
            // with loaded left false.
            System.loadLibrary("a");
            loaded = true;
        } catch (Throwable t) {
            Log3.error("Initialization", "JNI unable to load. CFMobile does not support this device.");
        }
    }

    /**
     * Restarts the native proxy and, if it comes up, routes the selector through its new local
     * port.
     */
    public final boolean initAndApplyProxy() {
        int sts;
        boolean proxy = false;
        try {
            // Disabling first keeps the selector off whenever startup fails or throws; e.g. init
            // returning -1 leaves it disabled and returns false.
            this.proxyConfig.setEnabled(false);
            if (loaded) {
                // Stop a running proxy before starting it again.
                shutdown();
            }
            if (loaded) {
                sts = init();
            } else {
                sts = -2;
            }
            // Only statuses 0 and 1 count as running; the -2 fallback for a missing library fails
            // this test.
            this.proxyEnabled = (sts == 1 || sts == 0);

            if (this.proxyEnabled) {
                ProxySelector2 selector = this.proxyConfig;
                int port = loaded ? getPort() : -2;
                Proxy localProxy = RoutingBuilder.createProxy(port);
                // Clearing before adding leaves at most one proxy, the new one; if createProxy
                // returns null the list stays empty, yet the selector is still enabled.
                selector.proxies.clear();
                if (localProxy != null) {
                    selector.proxies.add(localProxy);
                }
                this.proxyConfig.setEnabled(true);
            }
            proxy = this.proxyEnabled;

        } catch (Exception e) {
            // Any exception, including one from a null proxyConfig, is logged and false is
            // returned, even if proxyEnabled was already set to true.
            CFMobileManager.getInstance().logError(getClass(), e);
        }
        return proxy;
    }

    /**
     * Each call to these private natives in this class sits behind a check of loaded; the public
     * natives have no such guard.
     */
    private static native int init();
    private static native int shutdown();
    private static native int check(int timeout);
    private static native int getPort();
    public static native void refreshListener();
    public static native void setClientKey(String key);
}
