package zalsavel;

/**
 * A source of ad items for one placement.
 */
public interface AdHandler {
    /**
     * Builds the pool and the network slots.
     */
    void init();

    /**
     * The next ad, reused ones included.
     */
    AdViewItem getAd();

    /**
     * The next ad; with noReuse only a fresh one, and when there is none a load is started whose
     * result goes to the callback.
     */
    AdViewItem getAd(boolean noReuse, AdEventListener callback);

    boolean isValid(AdViewItem ad);

    /**
     * The number of ad networks the handler loads from.
     */
    int size();
}
