/*
 * Runs a MobFox banner with two Banner objects: loadingBanner takes each new load, and
 * displayedBanner is what getView returns. displayedBanner stays null until the first collapse.
 * Each onReset builds a fresh Banner, and the load result reaches a weakly held BannerAdListener
 * through onBannerLoaded or onBannerError. collapse promotes the loading banner to be shown.
 * onStop and onClick also pause and resume the shown banner. Each destroy first checks whether
 * both fields share one banner, so a banner on screen is never destroyed as the old loading one,
 * and none is destroyed twice.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;

import com.mobfox.sdk.bannerads.Banner;
import com.mobfox.sdk.bannerads.BannerListener;

import java.lang.ref.WeakReference;

/**
 * MobFox banner of the reader's bottom bar: loads into loadingBanner, and collapse makes it the
 * shown view, so the next ad can load while the current one stays shown.
 */
public final class MobfoxBannerAd extends BannerAdEntry implements BannerListener {
    private static final Logger logger2 = Logger.builder().tag("MobfoxBannerAd").build();

    private Banner loadingBanner;
    private Banner displayedBanner;
    /**
     * Held weakly, so the ad does not keep the listener alive. Callbacks check it for null.
     */
    private WeakReference<BannerAdListener> listenerRef;

    public MobfoxBannerAd(String adId, BannerAdListener listener, String adFormat, String networkName, Activity activity, int viewType, ReportListener reportListener) {
        super(adId, adFormat, networkName, viewType, reportListener);
        listenerRef = new WeakReference<>(listener);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final View getView() {
        return displayedBanner;
    }

    @Override
    public final void onReset() {
        // selected marks a pending load, and both callbacks clear it, so a second onReset does
        // nothing while a load runs.
        if (!selected) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                loadAttempts++;
                logger2.debug("load mobfox banner " + loadAttempts);
                // After collapse both fields share the shown banner, so the old loading banner is
                // destroyed only when it is not the one on screen.
                if (loadingBanner != null && loadingBanner != displayedBanner) {
                    loadingBanner.destroy();
                }
                // A new Banner is built for each load, with networkName as its id and this class
                // as its listener.
                loadingBanner = new Banner(activity, 320, 50, networkName, this);
                loadingBanner.load();
                selected = true;
            }
        }
    }

    @Override
    public final void onStop() {
        setResumed(false);
        // Only the shown banner is paused here and resumed in onClick. A banner that is still
        // loading is left alone.
        if (displayedBanner != null) {
            displayedBanner.onPause();
        }
    }

    @Override
    public final void onClick() {
        setResumed(true);
        if (displayedBanner != null) {
            displayedBanner.onResume();
        }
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
        // When both fields share one banner, it is skipped here and destroyed once below through
        // loadingBanner.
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
    public final void onBannerLoaded(View banner) {
        expanded = true;
        // On success position goes back to 0. On error it rises by one, and onStart runs before
        // the listener hears of the failure.
        position = 0;
        selected = false;
        logger2.verbose("BannerAd onBannerLoaded " + loadAttempts);
        BannerAdListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onBannerLoaded(getViewType());
        }
    }

    @Override
    public final void onBannerError(View banner, Exception e) {
        logger2.verbose("BannerAd onBannerError " + loadAttempts + ": " + e);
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
        // Example: banner A is shown and also loading; onReset builds B; collapse destroys A, and
        // B becomes both shown and loading.
        if (displayedBanner != null && displayedBanner != loadingBanner) {
            displayedBanner.destroy();
        }
        displayedBanner = loadingBanner;
    }
}
