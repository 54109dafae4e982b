/*
 * Receives a result through the repository's Callback interface and stores it, cast to GiftConfig,
 * in the captured GiftAdsConfig's giftConfig field; a null result is stored as null, and any other
 * type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigCallbackAdapter implements AppConfigRepositoryImpl.Callback {
    private final GiftAdsConfig giftAdsConfig;

    public AppConfigCallbackAdapter(GiftAdsConfig giftAdsConfig) {
        this.giftAdsConfig = giftAdsConfig;
    }

    @Override
    public final void onResult(Object obj) {
        this.giftAdsConfig.giftConfig = (GiftConfig) obj;
    }
}
