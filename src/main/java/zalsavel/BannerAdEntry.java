/*
 * Shared retry and impression logic for banner ad entries. onStart posts a delayed message, with
 * the delay taken from AdUtils.computeDelayMillis. When the message fires, retryHandler calls the
 * subclass's onReset to load again, but only if the entry is still resumed and its Activity is
 * alive. onRecycle cancels that message and clears the flags. collapse records which load attempt
 * is now in use and re-arms the once-per-display impression report. Subclasses set the resumed
 * flag through setResumed.
 */
package zalsavel;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class BannerAdEntry extends ViewHolderBase {
    private static final Logger logger = Logger.builder().tag("BannerAds").build();

    protected int usedCount = -1;

    @Override
    public final void onStart() {
        // loadScheduled keeps at most one retry message queued, so a second call before it fires
        // does nothing.
        if (resumed && !loadScheduled) {
            logger.debug(new StringBuilder("Schedule to load ").append(placementId).append(" after ").append(AdUtils.computeDelayMillis(getPosition(), getViewType())).toString(), new Object[0]);

            loadScheduled = true;
            retryHandler.sendEmptyMessageDelayed(1, AdUtils.computeDelayMillis(getPosition(), getViewType()));
        }
    }

    protected final void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    @Override
    public final void onRecycle() {
        logger.verbose(new StringBuilder("Stop banner ads: ").append(placementId).toString(), new Object[0]);

        resetPosition();

        resumed = false;
        loadScheduled = false;
        retryHandler.removeMessages(1);
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the entry.
     */
    private Handler retryHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Clears the flag first, so a later failure can queue another retry even when
                    // this run is skipped.
                    loadScheduled = false;
                    if (resumed && isActivityAlive()) {
                        onReset();
                        break;
                    }
                    return;
                default:
                    return;
            }
        }
    };

    private boolean resumed;
    protected WeakReference<Activity> activityRef;
    protected String adFormat;
    protected String networkName;
    protected String placementId;
    protected ReportListener listener;
    /**
     * Starts at -1, so the first load, once subclasses increment it, is attempt 0.
     */
    protected int loadAttempts = -1;
    protected boolean loadScheduled;
    protected boolean impressionLogged = false;

    public BannerAdEntry(String adId, String adFormat, String networkName, int position, ReportListener listener) {
        this.adFormat = adFormat;
        this.viewType = position;
        this.placementId = adId;
        this.networkName = networkName;
        this.listener = listener;
    }

    @Override
    public final String getTitle() {
        return this.placementId;
    }

    protected final boolean isActivityAlive() {
        Activity activity = this.activityRef != null ? this.activityRef.get() : null;
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return false;
        }
        return true;
    }

    protected final Activity getActivity() {
        if (this.activityRef != null) {
            return this.activityRef.get();
        }
        return null;
    }

    @Override
    public final boolean isSelected() {
        // The entry counts as busy while a load is running or a retry is queued.
        return selected || loadScheduled;
    }

    @Override
    public void collapse() {
        super.collapse();
        // Remembers the attempt number of the ad now shown, e.g. 2 after three loads.
        this.usedCount = this.loadAttempts;
        logger.debug(new StringBuilder("Banner ads: ").append(placementId).append(" number ").append(usedCount).append(" used").toString(), new Object[0]);
        impressionLogged = false;
    }

    protected final void logImpression() {
        // Reports once per display; the key is built from placementId, adFormat and networkName in
        // that order.
        if (!impressionLogged && listener != null) {
            listener.onReport(AdUtils.buildCacheKey(placementId, adFormat, networkName));
        }
        impressionLogged = true;
    }
}
