/*
 * Runs a MoPub banner with two views: loadingView takes each new request, and displayedView is
 * what getView returns. displayedView stays null until the first collapse. Each onReset builds a
 * fresh MoPubView, and the load result reaches a weakly held BannerAdListener through
 * onBannerLoaded or onBannerFailed. collapse then promotes the loading view to be the shown one.
 * Each destroy first checks whether both fields point at one view, so a view still on screen is
 * never destroyed as the old loading view, and no view is destroyed twice.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.lang.ref.WeakReference;

/**
 * MoPub banner of the reader's bottom bar: loads into loadingView, and collapse makes it the shown
 * view, so the next ad can load while the current one stays shown.
 */
public final class MoPubBannerAd extends BannerAdEntry implements MoPubView.BannerAdListener {
    private static final Logger logger2 = Logger.builder().tag("MoPubBannerAd").build();

    private MoPubView loadingView;
    private MoPubView displayedView;
    /**
     * Held weakly, so the ad does not keep the listener alive. Callbacks skip it once it has been
     * collected.
     */
    private WeakReference<BannerAdListener> listenerRef;

    public MoPubBannerAd(String adId, BannerAdListener listener, String adFormat, String networkName, Activity activity, int viewType, ReportListener reportListener) {
        super(adId, adFormat, networkName, viewType, reportListener);
        listenerRef = new WeakReference<>(listener);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final View getView() {
        return displayedView;
    }

    @Override
    public final void onReset() {
        // selected marks a pending load. Both callbacks clear it, so only one load runs at a time.
        if (!selected) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                loadAttempts++;
                logger2.debug("load mopub banner " + loadAttempts);
                // After collapse both fields refer to the same view, which must stay on screen. So
                // the old loading view is destroyed only when it is not the shown one.
                if (loadingView != null && loadingView != displayedView) {
                    loadingView.destroy();
                }
                // A new view is built for each request, using networkName as the ad unit id and
                // this class as the listener.
                loadingView = new MoPubView(activity);
                loadingView.setAdUnitId(networkName);
                loadingView.setBannerAdListener(this);
                loadingView.loadAd();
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
        // When both fields share one view, it is skipped here and destroyed once below through
        // loadingView.
        if (displayedView != null && displayedView != loadingView) {
            displayedView.destroy();
        }
        displayedView = null;
        if (loadingView != null) {
            loadingView.destroy();
        }
        loadingView = null;
        onRecycle();
    }

    @Override
    public final void onBannerLoaded(MoPubView banner) {
        expanded = true;
        // On success position goes back to 0. On failure it rises by one, and onStart runs before
        // the listener is told.
        position = 0;
        selected = false;
        logger2.verbose("BannerAd onBannerLoaded " + loadAttempts);
        BannerAdListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onBannerLoaded(getViewType());
        }
    }

    @Override
    public final void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        logger2.verbose("BannerAd onBannerFailed " + loadAttempts + ": " + errorCode);
        expanded = false;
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
        // Example: A is shown and also loading; onReset builds B; collapse then destroys A, and B
        // becomes both shown and loading.
        if (displayedView != null && displayedView != loadingView) {
            displayedView.destroy();
        }
        displayedView = loadingView;
    }
}
