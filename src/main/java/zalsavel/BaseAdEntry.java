/*
 * Base for full ad entries that load, show and destroy an ad and track a failure count and a
 * loaded flag for subclasses. fireImpression sends at most one report per instance, because fired
 * is never cleared in this class.
 */
package zalsavel;

public abstract class BaseAdEntry {
    protected ReportListener listener;
    protected int failureCount;
    protected boolean fired = false;
    protected boolean loaded;
    protected String networkName;
    protected String placement;
    protected String adFormat;

    public abstract void load();
    public abstract void show();
    public abstract void destroy();

    public BaseAdEntry(String networkName, String adFormat, String placement, ReportListener listener) {
        this.networkName = networkName;
        this.adFormat = adFormat;
        this.placement = placement;
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public final int getFailureCount() {
        return failureCount;
    }

    public final void resetFailureCount() {
        failureCount = 0;
    }

    protected final void fireImpression() {
        if (!fired && listener != null) {
            // The cache key is built from networkName, adFormat and placement in that order.
            listener.onReport(AdUtils.buildCacheKey(networkName, adFormat, placement));
        }
        fired = true;
    }
}
