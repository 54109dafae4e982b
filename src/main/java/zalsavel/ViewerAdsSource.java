package zalsavel;

/**
 * Provides native ads to the Viewer
 */
public interface ViewerAdsSource {
    /**
     * @return whether a native ad is ready to be shown
     */
    boolean hasNativeAd();

    /**
     * @return the next available native ad, could be null
     */
    NativeAdEntry getNativeAd();
}
