package zalsavel;

/**
 * A key-value store with no defaults of its own, for the graph's store bindings that have no
 * store class with defaults (ConfigModule makes one per binding).
 */
public final class KeyValuePreferences extends CachedPreferences implements AppConfig2, AppConfig3, UserPreferences, ApiEndpointsV5,
        ApiEndpointsV1, ApiEndpointsV2, ApiEndpointsV6, ApiEndpointsV8, Preferences, AppStore {
    @Override
    protected final void init() {
    }
}
