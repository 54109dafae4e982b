package zalsavel;

/**
 * The push part of the app's config: push is on (flag E of the app config) while a push server
 * endpoint is configured ("rofmr_push_server_endpoint").
 */
public final class PushConfig {
    private final KeyValueStore serviceConfig;

    public PushConfig(KeyValueStore serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    public boolean isFlagE() {
        String endpoint = serviceConfig.getString("rofmr_push_server_endpoint");
        return endpoint != null && !endpoint.isEmpty();
    }
}
