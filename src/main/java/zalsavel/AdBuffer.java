/*
 * Queues ad link responses for one ad unit id and hands them out oldest first through takeAd or
 * pollAd.
 */
package zalsavel;

import java.util.List;

public final class AdBuffer implements FullScreenAd {
    List<AdLinkResponse> ads;
    AdLoadListener listener;
    protected long loadTime;
    String adUnitId;

    @Override
    public final Object takeAd() {
        return pollAd();
    }

    public AdBuffer(String adUnitId) {
        this.adUnitId = adUnitId;
        this.loadTime = System.currentTimeMillis();
    }

    @Override
    public final boolean isExpired() {
        // 60 * 60 * 1000 ms is one hour from construction.
        return System.currentTimeMillis() - this.loadTime > 60 * 60 * 1000;
    }

    public final AdLinkResponse pollAd() {
        // A null or empty list returns null instead of throwing.
        if (ads != null && ads.size() > 0) {
            return ads.remove(0);
        }
        return null;
    }

    public interface AdLoadListener {
        void onAdLoaded(AdBuffer adBuffer);

        void onAdFailed(AdBuffer adBuffer);
    }
}
