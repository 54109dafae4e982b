/*
 * Loads Fyber banners and shows them in a given container. onReset starts a request on a new spot
 * unless one is already pending; the request callbacks update the base entry's state and tell a
 * weakly held listener, and collapse then moves the loaded spot into the container. Two spot
 * fields are kept so that the spot on screen stays bound while the next one loads, and destroying
 * one never destroys a spot the other field still holds; release destroys both, each once.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

import java.lang.ref.WeakReference;

/**
 * Fyber (Inneractive) banner of the reader's bottom bar: a spot loads the ad, and collapse binds it
 * into the container.
 */
public final class FyberBannerAd extends BannerAdEntry implements InneractiveAdSpot.RequestListener {
    private static final Logger logger2 = Logger.builder().tag("FyberBannerAd").build();

    /**
     * Spot of the latest request; collapse makes it displayedSpot, so both fields can hold the
     * same spot.
     */
    private InneractiveAdSpot loadingSpot;
    private InneractiveAdSpot displayedSpot;
    /**
     * Weak, so this ad does not keep the listener alive; callbacks skip the listener once it has
     * been collected.
     */
    private WeakReference<BannerAdListener> listenerRef;
    private FrameLayout containerLayout;

    public FyberBannerAd(String adId, BannerAdListener listener, FrameLayout layout, String adFormat, String networkName, Activity activity, int viewType, ReportListener reportListener) {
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
        // selected stays true from a request until its success or failure callback, so calls in
        // between start nothing; a finishing or destroyed activity starts nothing either.
        if (!selected) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                loadAttempts++;
                logger2.debug("load fyber banner " + loadAttempts);
                // Destroys the previous request's spot only if collapse has not made it the spot
                // on screen.
                if (loadingSpot != null && loadingSpot != displayedSpot) {
                    loadingSpot.destroy();
                }
                loadingSpot = InneractiveAdSpotManager.get().createSpot();
                loadingSpot.addUnitController(new InneractiveAdViewUnitController());
                loadingSpot.setRequestListener(this);
                loadingSpot.requestAd(new InneractiveAdRequest(networkName));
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
        // If both fields hold one spot, it is destroyed once, through loadingSpot below.
        if (displayedSpot != null && displayedSpot != loadingSpot) {
            displayedSpot.destroy();
        }
        displayedSpot = null;
        if (loadingSpot != null) {
            loadingSpot.destroy();
        }
        loadingSpot = null;
        onRecycle();
    }

    @Override
    public final void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
        expanded = true;
        position = 0;
        selected = false;
        logger2.verbose("BannerAd onInneractiveSuccessfulAdRequest " + loadAttempts);
        BannerAdListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onBannerLoaded(getViewType());
        }
    }

    @Override
    public final void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode errorCode) {
        logger2.verbose("BannerAd onInneractiveFailedAdRequest " + loadAttempts + ": " + errorCode);
        expanded = false;
        // Each failure raises position by one; a success resets it to 0.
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
        if (displayedSpot != null && displayedSpot != loadingSpot) {
            displayedSpot.destroy();
        }
        // Needs a spot from onReset whose request has succeeded; its view controller is bound into
        // the emptied container.
        displayedSpot = loadingSpot;
        containerLayout.removeAllViews();
        ((InneractiveAdViewUnitController) displayedSpot.getSelectedUnitController()).bindView(containerLayout);
    }
}
