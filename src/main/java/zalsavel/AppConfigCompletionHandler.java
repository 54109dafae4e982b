/*
 * Adapts a CompletionListener event to AppConfigRepositoryImpl.handleCompletion. Each time
 * onComplete fires, it passes the repository, GiftAdsConfig and SectionCallback captured at
 * construction, followed by the CompletionResult, in that order. The handler holds no other state,
 * so the same instance can deliver repeated completions.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigCompletionHandler implements CompletionListener {
    private final AppConfigRepositoryImpl repository;
    private final GiftAdsConfig giftAdsConfig;
    private final SectionCallback callback;

    public AppConfigCompletionHandler(AppConfigRepositoryImpl appConfigRepositoryImpl, GiftAdsConfig giftAdsConfig, SectionCallback sectionCallback) {
        this.repository = appConfigRepositoryImpl;
        this.giftAdsConfig = giftAdsConfig;
        this.callback = sectionCallback;
    }

    @Override
    public final void onComplete(CompletionResult completionResult) {
        AppConfigRepositoryImpl.handleCompletion(this.repository, this.giftAdsConfig, this.callback, completionResult);
    }
}
