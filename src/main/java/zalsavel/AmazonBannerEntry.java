/*
 * Amazon banner entry that double-buffers two AdLayouts: onReset builds a fresh layout in
 * loadingLayout and starts a load, while displayedLayout holds what is on screen. Load results
 * come back through onAdLoaded or onAdFailedToLoad, which notify the weakly held BannerAdListener;
 * a failure also asks onStart for a delayed retry. collapse promotes the loaded layout to
 * displayedLayout, and reset then shows it and reports one impression. onStop and onClick only
 * toggle the resumed flag that gates retries.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;

import java.lang.ref.WeakReference;

public final class AmazonBannerEntry extends BannerAdEntry implements AdListener {
    private static final Logger logger2 = Logger.builder().tag("AmazonBannerEntry").build();

    private AdLayout displayedLayout;
    private AdLayout loadingLayout;
    private WeakReference<BannerAdListener> listenerRef;

    public AmazonBannerEntry(String placementId, String adFormat, String networkName, BannerAdListener adListener, Activity activity, int viewType, ReportListener listener) {
        super(placementId, adFormat, networkName, viewType, listener);
        listenerRef = new WeakReference<>(adListener);
        // activityRef is the base-class field read by getActivity and isActivityAlive.
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final View getView() {
        // Null until collapse has promoted a layout.
        return displayedLayout;
    }

    @Override
    public final void onReset() {
        // selected is true while a load is in flight, so a second reset does not start an
        // overlapping request.
        if (!selected) {
            Activity activity = getActivity();
            // Loads only while the Activity is usable; otherwise nothing happens and selected
            // stays false.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                loadAttempts++;
                logger2.debug("Loading Amazon BannerAd " + loadAttempts);

                // Destroys an earlier pending layout unless it is already the one on screen, which
                // collapse owns.
                if (loadingLayout != null && loadingLayout != displayedLayout) {
                    loadingLayout.destroy();
                }
                loadingLayout = new AdLayout(activity, AdSize.SIZE_320x50);

                // Full width, wrap height, centered horizontally.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                // Auto-show is off so a loaded ad stays hidden until reset calls showAd after
                // collapse has promoted it.
                loadingLayout.disableAutoShow();
                loadingLayout.setLayoutParams(layoutParams);
                loadingLayout.setListener(this);

                AdTargetingOptions targetingOptions = new AdTargetingOptions();
                // The result arrives through onAdLoaded or onAdFailedToLoad on this object.
                loadingLayout.loadAd(targetingOptions);

                selected = true;
            }
        }

    }

    @Override
    public final void onStop() {
        // Pausing only clears resumed; a running load continues, and a queued retry is skipped
        // when it fires.
        setResumed(false);
    }

    @Override
    public final void onClick() {
        // Resuming does not schedule a load by itself; onStart does that.
        setResumed(true);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void reset() {
        // Shows the promoted layout and reports an impression; logImpression suppresses repeats
        // until the next collapse re-arms it.
        if (displayedLayout != null) {
            displayedLayout.showAd();
            logImpression();
        }
    }

    @Override
    public final void release() {
        // Skips the displayed layout when it is the same object as loadingLayout, so that single
        // instance is destroyed once below.
        if (displayedLayout != null && displayedLayout != loadingLayout) {
            displayedLayout.destroy();
        }
        if (loadingLayout != null) {
            loadingLayout.destroy();
        }
        // onRecycle cancels the queued retry and clears the resumed and scheduled flags.
        onRecycle();
    }

    @Override
    public final void onAdLoaded(com.amazon.device.ads.Ad ad, AdProperties adProperties) {
        logger2.verbose("BannerAd onAdLoaded: " + loadAttempts);
        // Success resets the failure count kept in position to 0 and frees the entry for the next
        // onReset.
        expanded = true;
        position = 0;
        selected = false;
        BannerAdListener listener = null;

        if (listenerRef != null) {
            listener = listenerRef.get();
        }

        // The listener is held weakly; if it is gone, the notification is dropped.
        if (listener != null) {
            listener.onBannerLoaded(getViewType());
        }
    }

    @Override
    public final void onAdFailedToLoad(com.amazon.device.ads.Ad ad, AdError adError) {
        logger2.verbose("BannerAd onAdFailedToLoad " + loadAttempts + ": " + adError.getMessage());
        expanded = false;
        // Each failure increments position, and onStart queues a retry only while the entry is
        // resumed and no retry is already queued.
        position++;
        selected = false;
        onStart();

        BannerAdListener listener = null;

        if (listenerRef != null) {
            listener = listenerRef.get();
        }

        if (listener != null) {
            listener.onBannerFailed(getViewType());
        }
    }

    @Override
    public final void onAdExpanded(com.amazon.device.ads.Ad ad) {
    }

    @Override
    public final void onAdCollapsed(com.amazon.device.ads.Ad ad) {
    }

    @Override
    public final void onAdDismissed(com.amazon.device.ads.Ad ad) {
    }

    @Override
    public final void collapse() {
        super.collapse();
        // Destroys the old displayed layout unless both fields point at the same one, then
        // promotes loadingLayout. Afterwards both fields refer to one layout until the next
        // onReset replaces loadingLayout.
        if (displayedLayout != null && displayedLayout != loadingLayout) {
            displayedLayout.destroy();
        }
        displayedLayout = loadingLayout;
    }
}
