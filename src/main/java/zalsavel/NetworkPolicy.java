package zalsavel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers from the device's active network whether the app may go online, and whether a download
 * may use that network under the roaming, cellular and Wi-Fi-only settings.
 */
public final class NetworkPolicy {
    /**
     * evaluate results: 1 the network may be used, 2 no connection, 5 roaming not allowed, 6
     * cellular (any network other than Wi-Fi) not allowed.
     */
    public static final int NETWORK_OK = 1;
    public static final int NETWORK_NO_CONNECTION = 2;
    public static final int NETWORK_CANNOT_USE_ROAMING = 5;
    public static final int NETWORK_TYPE_DISALLOWED = 6;

    private NetworkPolicy() {
    }

    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) Injector.instance.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isOnline() {
        return isConnected();
    }

    public static boolean isAvailable() {
        return isConnected();
    }

    public static boolean isAllowed() {
        return isConnected();
    }

    /**
     * True when downloads are set to Wi-Fi only ("download-with-wifi-only").
     */
    public static boolean isWifiOnly() {
        return Injector.instance.preferences().getBoolean("download-with-wifi-only");
    }

    /**
     * Checks the active network against what the caller allows: roaming, cellular networks, and
     * whether only Wi-Fi may be used. Returns one of the NETWORK_* codes.
     */
    public static int evaluate(boolean roamingAllowed, boolean cellularAllowed, boolean wifiOnly) {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NO_CONNECTION;
        }
        boolean wifi = info.getType() == ConnectivityManager.TYPE_WIFI;
        if (wifiOnly && !wifi) {
            return NETWORK_TYPE_DISALLOWED;
        }
        if (!cellularAllowed && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_TYPE_DISALLOWED;
        }
        if (!roamingAllowed && info.isRoaming()) {
            return NETWORK_CANNOT_USE_ROAMING;
        }
        return NETWORK_OK;
    }

    public static int getStatus(boolean roamingAllowed, boolean cellularAllowed, boolean wifiOnly) {
        return evaluate(roamingAllowed, cellularAllowed, wifiOnly);
    }
}
