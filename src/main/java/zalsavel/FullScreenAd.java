package zalsavel;

/**
 * One loaded (or loading) full-screen ad a provider keeps in its lists.
 */
public interface FullScreenAd {
    /**
     * The network's ad object.
     */
    Object takeAd();

    /**
     * True once the ad is too old to be shown.
     */
    boolean isExpired();
}
