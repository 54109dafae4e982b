/*
 * Manages two Flurry banner objects for one container. onReset fetches into loadingBanner, and
 * collapse promotes that banner to displayedBanner and shows it. The selected flag blocks a second
 * fetch while one is in flight. onFetched and onError clear the flag and report to a weakly held
 * listener, so the listener can still be collected. release destroys both banners without
 * destroying one object twice.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;

import java.lang.ref.WeakReference;

/**
 * Flurry banner of the reader's bottom bar: fetched for its container, and displayed there on
 * collapse.
 */
public final class FlurryBannerAd extends BannerAdEntry implements FlurryAdBannerListener {
    private static final Logger logger2 = Logger.builder().tag("FlurryBannerAd").build();

    private FlurryAdBanner loadingBanner;
    private FlurryAdBanner displayedBanner;
    private WeakReference<BannerAdListener> listenerRef;
    private FrameLayout containerLayout;

    public FlurryBannerAd(String adId, BannerAdListener listener, FrameLayout layout, String adFormat, String networkName, Activity activity, int viewType, ReportListener reportListener) {
        super(adId, adFormat, networkName, viewType, reportListener);
        listenerRef = new WeakReference<>(listener);
        activityRef = new WeakReference<>(activity);
        containerLayout = layout;
        expanded = false;
    }

    @Override
    public final View getView() {
        return containerLayout;
    }

    @Override
    public final void onReset() {
        // Fetches only when no fetch is pending and the activity is neither finishing nor
        // destroyed; otherwise the call does nothing.
        if (!selected) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                loadAttempts++;
                logger2.debug("load flurry banner " + loadAttempts);
                // The previous loading banner is destroyed unless collapse has promoted it to the
                // one on screen.
                if (loadingBanner != null && loadingBanner != displayedBanner) {
                    loadingBanner.destroy();
                }
                loadingBanner = new FlurryAdBanner(activity, containerLayout, networkName);
                loadingBanner.setListener(this);
                loadingBanner.fetchAd();
                // Set after fetchAd, so a repeated onReset waits until onFetched or onError clears
                // the flag.
                selected = true;
            }
        }
    }

    @Override
    public final void onStop() {
        setResumed(false);
    }

    @Override
    public final void onClick() {
        setResumed(true);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * The shown banner counts its impression.
     */
    @Override
    public final void reset() {
        logImpression();
    }

    @Override
    public final void release() {
        // After collapse both fields hold the same banner. It is skipped here so that the
        // loadingBanner step destroys it exactly once.
        if (displayedBanner != null && displayedBanner != loadingBanner) {
            displayedBanner.destroy();
        }
        displayedBanner = null;
        if (loadingBanner != null) {
            loadingBanner.destroy();
        }
        loadingBanner = null;
        onRecycle();
    }

    @Override
    public final void onFetched(FlurryAdBanner adBanner) {
        expanded = true;
        position = 0;
        selected = false;
        logger2.verbose("BannerAd onFetched " + loadAttempts);
        BannerAdListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onBannerLoaded(getViewType());
        }
    }

    @Override
    public final void onError(FlurryAdBanner adBanner, FlurryAdErrorType adErrorType, int errorCode) {
        logger2.verbose("BannerAd onError " + loadAttempts + ": " + adErrorType + " " + errorCode);
        expanded = false;
        // Rises by one on each failure, and onFetched sets it back to 0.
        position++;
        selected = false;
        onStart();
        BannerAdListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onBannerFailed(getViewType());
        }
    }

    @Override
    public final void collapse() {
        super.collapse();
        if (displayedBanner != null && displayedBanner != loadingBanner) {
            displayedBanner.destroy();
        }
        // Needs a loadingBanner created by onReset, because displayAd is called on it. The old
        // displayed banner was destroyed just above unless it is the same object.
        displayedBanner = loadingBanner;
        containerLayout.removeAllViews();
        displayedBanner.displayAd();
    }
}
