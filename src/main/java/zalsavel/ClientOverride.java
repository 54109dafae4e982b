package zalsavel;

/**
 * An API server address that replaces the configured endpoint for the REST client while it is set
 * (ApiClientHolder builds the client through OverrideClientFactory then).
 */
public final class ClientOverride {
    private static volatile String baseUrl;

    private ClientOverride() {
    }

    public static boolean isActive() {
        return baseUrl != null;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * A null address ends the override. Takes effect for a client built after the call.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
