package zalsavel;

/**
 * Keeps the app config in step with the server. At start, initialize loads the config kept from the
 * last run (or the bundled one) into the config store; AppInitializer then starts a sync with the
 * server through the repository, and the sync's handlers report its end here.
 */
public final class AppConfigSync {
    private static final Logger logger = Logger.builder().tag("AppConfigSync").build();
    private static AppConfigSync instance;

    /** The app config repository of the service graph. */
    public final FeatureFlagService repository;

    private AppConfigSync(FeatureFlagService repository) {
        this.repository = repository;
    }

    public static synchronized AppConfigSync getInstance() {
        if (instance == null) {
            instance = new AppConfigSync(Injector.instance.getRepositories().featureFlagService);
        }
        return instance;
    }

    /**
     * Loads the stored app config into the config store before anything reads it.
     */
    public static void initialize() {
        Boolean loaded = getInstance().repository.loadConfig().blockingFirst(Boolean.FALSE);
        logger.debug("app config loaded: %s", loaded);
    }

    void onSynced(Boolean synced) {
        logger.debug("app config synced: %s", synced);
    }

    void onSyncFailed(Throwable error) {
        logger.exception(error, "app config sync failed");
    }
}
