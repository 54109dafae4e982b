package zalsavel;

/**
 * Wraps one network interstitial for a provider's lists. Two holders are equal when they wrap the
 * same interstitial. A holder expires one hour after it was made.
 */
public abstract class AdHolder implements FullScreenAd {
    private final long createdTime = System.currentTimeMillis();

    public abstract Object getInterstitial();

    @Override
    public final Object takeAd() {
        return getInterstitial();
    }

    @Override
    public final boolean isExpired() {
        return System.currentTimeMillis() - createdTime > 60 * 60 * 1000;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof AdHolder && getInterstitial() == ((AdHolder) other).getInterstitial();
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(getInterstitial());
    }
}
