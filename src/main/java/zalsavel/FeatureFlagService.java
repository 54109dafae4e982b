package zalsavel;

import io.reactivex.Flowable;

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
}
