package zalsavel;

import android.content.Context;

import com.mireto.cproxy.CProxyJNI;

/**
 * The app's door to the Cloudflare mobile proxy (CFMobileManager and the native proxy under
 * com/mireto): started at app start when the server config turns it on.
 */
public final class CloudFlareClient {
    private CloudFlareClient() {
    }

    /**
     * Starts the proxy's initialization for the app with its client key, without a bundled config
     * and without a completion callback.
     */
    public static void initialize(Context applicationContext, String clientKey) {
        CFMobileManager.getInstance().initialize(applicationContext, clientKey, null, null);
    }

    /**
     * How long the native proxy waits on a connection, in seconds.
     */
    public static void setConnectionTimeout(int seconds) {
        CProxyJNI.timeoutMillis = seconds * 1000;
    }
}
