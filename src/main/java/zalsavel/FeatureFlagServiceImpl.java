package zalsavel;

import org.json.JSONObject;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * The app config over the server config store: the app config ("server-app-config") is the one the
 * server last sent, kept in the store from run to run, or until then the bundled default; a sync
 * fetches it from the app's API and stores it. Ads are on for a user neither premium nor licensed
 * (as the launcher decides for its ad handlers); the other feature flags answer one false each, as
 * the app config repository's flag streams do (AppConfigRepositoryImpl.completeWithFalse*).
 */
public final class FeatureFlagServiceImpl implements FeatureFlagService {
    static final Logger log = Logger.builder().tag("FeatureFlagService").build();

    private final JsonPreferences serverConfig;
    private final MangaRockApi api;

    public FeatureFlagServiceImpl(JsonPreferences serverConfig, MangaRockApi api) {
        this.serverConfig = serverConfig;
        this.api = api;
    }

    @Override
    public Flowable<Boolean> isAdsEnabled() {
        return Flowable.just(!Workspace.isPremium() && !Workspace.isLicensed());
    }

    @Override
    public Flowable<Boolean> isCommentsEnabled() {
        return Flowable.just(false);
    }

    @Override
    public Flowable<Boolean> isDownloadEnabled() {
        return Flowable.just(false);
    }

    @Override
    public Flowable<Boolean> isOfflineReadingEnabled() {
        return Flowable.just(false);
    }

    @Override
    public Flowable<Boolean> isPremiumEnabled() {
        return Flowable.just(false);
    }

    @Override
    public Flowable<Boolean> isRatingPromptEnabled() {
        return Flowable.just(false);
    }

    @Override
    public Flowable<Boolean> isRecommendationsEnabled() {
        return Flowable.just(false);
    }

    @Override
    public Flowable<Boolean> isSearchEnabled() {
        return Flowable.just(false);
    }

    @Override
    public Flowable<Boolean> isSyncEnabled() {
        return Flowable.just(false);
    }

    @Override
    public Flowable<Boolean> isNotificationsEnabled() {
        return Flowable.just(false);
    }

    @Override
    public Flowable<Boolean> isNewReaderEnabled() {
        return Flowable.just(false);
    }

    /**
     * Reads the app config the store holds (the one kept from the last run, or the bundled one);
     * true when there is one.
     */
    @Override
    public Observable<Boolean> loadConfig() {
        return Observable.fromCallable(() -> serverConfig.getObject("server-app-config", RemoteConfig.class) != null);
    }

    @Override
    public Observable<Boolean> syncAppConfig() {
        return Observable.fromCallable(this::fetchAppConfig);
    }

    @Override
    public Observable<Boolean> syncLatestConfig() {
        return Observable.fromCallable(this::fetchAppConfig);
    }

    /**
     * Answers one false, as the other flags do.
     */
    @Override
    public Observable<Boolean> isNewsHidden() {
        return Observable.just(false);
    }

    /**
     * Fetches the app config from the server and stores it in place of the one held; a failed
     * fetch leaves the held one and reaches the caller as the error.
     */
    Boolean fetchAppConfig() throws Exception {
        JSONObject config = api.getConfig();
        serverConfig.putString("server-app-config", config.toString());
        log.d("app config synced");
        return Boolean.TRUE;
    }
}
