/*
 * Loads ironSource banners for one ad slot and moves a loaded banner into the container view.
 * onReset starts a load into a fresh loadingLayout unless one is already in flight. The SDK
 * answers through the BannerListener callbacks, which clear the in-flight flag and tell the weakly
 * held listener by view type. collapse then promotes the loaded layout to displayedLayout and
 * places it in the container, destroying the banner it replaces; release destroys both.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import java.lang.ref.WeakReference;

/**
 * ironSource banner of the reader's bottom bar: loads into loadingLayout, which collapse moves
 * into the container.
 */
public final class IronSourceBannerAd extends BannerAdEntry implements BannerListener {
    private static final Logger logger2 = Logger.builder().tag("IronSourceBannerAd").build();

    /**
     * After collapse, loadingLayout and displayedLayout hold the same banner until the next
     * onReset replaces loadingLayout.
     */
    private IronSourceBannerLayout loadingLayout;
    private IronSourceBannerLayout displayedLayout;
    /**
     * Weak, so this entry does not keep the listener alive; once it is collected, the callbacks
     * skip notifying.
     */
    private WeakReference<BannerAdListener> listenerRef;
    private FrameLayout containerLayout;

    public IronSourceBannerAd(String adId, BannerAdListener listener, FrameLayout layout, String adFormat, String networkName, Activity activity, int viewType, ReportListener reportListener) {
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
        // selected marks a load in flight and stays true until one of the two callbacks clears it,
        // so repeated resets never start overlapping loads.
        if (!selected) {
            Activity activity = getActivity();
            // A finishing or destroyed activity skips the load and leaves selected false, so a
            // later reset can try again.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                loadAttempts++;
                logger2.debug("load ironsource banner " + loadAttempts);
                // The displayed banner is still in the container, so only an earlier load that was
                // never shown is destroyed.
                if (loadingLayout != null && loadingLayout != displayedLayout) {
                    IronSource.destroyBanner(loadingLayout);
                }
                loadingLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
                loadingLayout.setBannerListener(this);
                // networkName is passed as the ironSource placement name.
                IronSource.loadBanner(loadingLayout, networkName);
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
        // Skips the destroy when both fields hold one banner, so that banner is destroyed only
        // once, just below.
        if (displayedLayout != null && displayedLayout != loadingLayout) {
            IronSource.destroyBanner(displayedLayout);
        }
        displayedLayout = null;
        if (loadingLayout != null) {
            IronSource.destroyBanner(loadingLayout);
        }
        loadingLayout = null;
        onRecycle();
    }

    @Override
    public final void onBannerAdLoaded() {
        expanded = true;
        // position returns to 0 on a successful load and grows by one on each failed load.
        position = 0;
        selected = false;
        logger2.verbose("BannerAd onBannerAdLoaded " + loadAttempts);
        BannerAdListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onBannerLoaded(getViewType());
        }
    }

    @Override
    public final void onBannerAdLoadFailed(IronSourceError error) {
        logger2.verbose("BannerAd onBannerAdLoadFailed " + loadAttempts + ": " + error);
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
        // Destroys the banner being replaced, unless it is the same one being shown again.
        if (displayedLayout != null && displayedLayout != loadingLayout) {
            IronSource.destroyBanner(displayedLayout);
        }
        displayedLayout = loadingLayout;
        // Emptying the container first keeps it to the single current banner view.
        containerLayout.removeAllViews();
        containerLayout.addView(displayedLayout);
    }
}
