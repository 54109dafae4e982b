package zalsavel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * Each flag is delivered through a Flowable of Boolean instead of being read synchronously.
 */
public interface FeatureFlagService {

    Flowable<Boolean> isAdsEnabled();

    Flowable<Boolean> isCommentsEnabled();

    Flowable<Boolean> isDownloadEnabled();

    Flowable<Boolean> isOfflineReadingEnabled();

    Flowable<Boolean> isPremiumEnabled();

    Flowable<Boolean> isRatingPromptEnabled();

    Flowable<Boolean> isRecommendationsEnabled();

    Flowable<Boolean> isSearchEnabled();

    Flowable<Boolean> isSyncEnabled();

    Flowable<Boolean> isNotificationsEnabled();

    Flowable<Boolean> isNewReaderEnabled();

    /**
     * Loads the app config kept from the last run (or the bundled one) into the config store.
     */
    Observable<Boolean> loadConfig();

    /**
     * Fetches the app config from the server and stores it.
     */
    Observable<Boolean> syncAppConfig();

    /**
     * Fetches the latest config from the server, after the restrictions were checked.
     */
    Observable<Boolean> syncLatestConfig();

    /**
     * Whether the News entry is hidden (true hides the More tab's News menu item).
     */
    Observable<Boolean> isNewsHidden();
}
