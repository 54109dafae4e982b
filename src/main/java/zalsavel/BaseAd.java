/*
 * Base for ad view items that records a load time and a one-shot consumed flag. The flag backs
 * isBound, is set by recycle, and guards sendReportOnce so the report listener gets the
 * slot/tag/placement key at most once. The ad counts as empty one hour after construction.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;

public abstract class BaseAd implements AdViewItem {

    protected boolean consumed = false;

    protected ContextProvider contextProvider;

    protected int type;

    protected String tag;

    protected String placement;

    protected String slot;

    protected long loadTime;

    protected ReportListener reportListener;

    /**
     * Leaves reportListener null, so ads built through this or the four-argument constructor never
     * send a report.
     */
    private BaseAd(ContextProvider contextProvider, String tag, String slot, String placement, int type) {
        this(contextProvider, tag, slot, placement, type, null);
    }

    public BaseAd(ContextProvider contextProvider, String tag, String slot, String placement,
                  int type, ReportListener reportListener) {
        this.contextProvider = contextProvider;
        this.type = type;
        this.tag = tag;
        this.slot = slot;
        this.placement = placement;
        this.loadTime = System.currentTimeMillis();

        this.reportListener = reportListener;
    }

    public BaseAd(ContextProvider contextProvider, String tag, String slot, String placement) {
        this(contextProvider, tag, slot, placement, 0);
    }

    @Override
    public final boolean isBound() {
        return consumed;
    }

    @Override
    public final void recycle() {
        consumed = true;
    }

    @Override
    public final int getType() {
        return type;
    }

    public Context getContext() {
        // A null provider gives null rather than an exception.
        return contextProvider != null ? contextProvider.getContext() : null;
    }

    public final Activity getActivity() {
        return contextProvider != null ? contextProvider.getActivity() : null;
    }

    @Override
    public boolean isEmpty() {
        return System.currentTimeMillis() - loadTime > 60 * 60 * 1000;
    }

    protected final void sendReportOnce() {
        // After the first call consumed is true, so any later call, or a call after recycle, sends
        // nothing.
        if (!consumed && reportListener != null) {
            reportListener.onReport(AdUtils.buildCacheKey(slot, tag, placement));
        }
        consumed = true;
    }
}
