// Stand-in for the Cloudflare mobile proxy SDK's entry (the native TLS proxy of com/mireto and CFMobileManager, whose library and servers are not here): keeps the client key and connection timeout it is given; no proxy is started.
package zalsavel;

import android.content.Context;

public final class CloudFlareClient {
    private static String clientKey;
    private static int connectionTimeoutSeconds;

    private CloudFlareClient() {
    }

    public static void initialize(Context applicationContext, String key) {
        clientKey = key;
    }

    public static void setConnectionTimeout(int seconds) {
        connectionTimeoutSeconds = seconds;
    }
}
