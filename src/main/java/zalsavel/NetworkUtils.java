package zalsavel;

/**
 * The connection as the ad code asks for it: NetworkPolicy's status for a request that may use
 * mobile data and roaming (1 usable, 2 no connection, ...).
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static int getConnectionType(boolean roamingAllowed, boolean cellularAllowed) {
        return NetworkPolicy.getStatus(roamingAllowed, cellularAllowed, false);
    }

    public static boolean isConnected() {
        return NetworkPolicy.isConnected();
    }
}
