package zalsavel;

import java.util.List;

import io.reactivex.Flowable;

/**
 * The app's own native ads (the "mr ads" network of NativeAdHandler).
 */
public interface AdsRepository {
    /**
     * The native ads of one placement.
     */
    Flowable<List<NativeAdResponse>> getNativeAds(String placementId);
}
