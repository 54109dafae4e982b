package zalsavel;

/**
 * A key-value store with no defaults of its own, for the graph's store bindings that have no
 * store class with defaults (ConfigModule makes one per binding).
 */
public final class KeyValuePreferences extends CachedPreferences implements AppConfigStore, AppConfig3, UserPreferences, ApiEndpointsV5,
        HttpConfigStore, ApiEndpointsV2, ServiceConfigStore, DownloadListSettingsStore, Preferences, AppStore {
    @Override
    protected final void init() {
    }
}
