/*
 * Shows a Millennial Media inline banner inside the FrameLayout it is given, and reports each load
 * to a weakly held BannerAdListener along with the view type. onReset sends a request only when
 * none is pending and the activity is still alive. It builds the InlineAd once and reuses it for
 * later requests. Both SDK callbacks clear selected so the next onReset can request again. release
 * destroys the ad, so a later onReset builds a new one.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.millennialmedia.InlineAd;
import com.millennialmedia.MMException;

import java.lang.ref.WeakReference;

/**
 * Millennial Media banner of the reader's bottom bar: the inline ad loads straight into its
 * container, which is the view the bar shows.
 */
public final class MillennialBannerAd extends BannerAdEntry implements InlineAd.InlineListener {
    private static final Logger logger2 = Logger.builder().tag("MillennialBannerAd").build();

    private InlineAd inlineAd;
    /**
     * Held weakly, so the ad does not keep the listener alive. Each callback checks it for null
     * before use.
     */
    private WeakReference<BannerAdListener> listenerRef;
    /**
     * Fixed at construction, so getView returns this same container whether or not an ad has
     * loaded.
     */
    private FrameLayout containerLayout;

    public MillennialBannerAd(String adId, BannerAdListener listener, FrameLayout layout, String adFormat, String networkName, Activity activity, int viewType, ReportListener reportListener) {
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
        // selected is set once a request goes out and cleared by either callback, so a pending
        // request blocks new ones.
        if (!selected) {
            Activity activity = getActivity();
            // No request for a finishing or destroyed activity. loadAttempts counts only requests
            // that are actually tried.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                loadAttempts++;
                logger2.debug("load millennial banner " + loadAttempts);
                try {
                    if (inlineAd == null) {
                        // networkName is passed as the SDK's id, and the ad loads straight into
                        // containerLayout.
                        inlineAd = InlineAd.createInstance(networkName, containerLayout);
                        inlineAd.setListener(this);
                    }
                    inlineAd.request(new InlineAd.InlineAdMetadata());
                    selected = true;
                } catch (MMException e) {
                    logger2.error(e, "millennial banner");
                }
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
        if (inlineAd != null) {
            inlineAd.destroy();
        }
        // Cleared so the next onReset makes a new InlineAd instead of reusing the destroyed one.
        inlineAd = null;
        onRecycle();
    }

    @Override
    public final void onRequestSucceeded(InlineAd ad) {
        expanded = true;
        // On success position goes back to 0. On each failure it rises by one, and onStart runs
        // before the listener is told.
        position = 0;
        selected = false;
        logger2.verbose("BannerAd onRequestSucceeded " + loadAttempts);
        BannerAdListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onBannerLoaded(getViewType());
        }
    }

    @Override
    public final void onRequestFailed(InlineAd ad, InlineAd.InlineErrorStatus errorStatus) {
        logger2.verbose("BannerAd onRequestFailed " + loadAttempts + ": " + errorStatus);
        expanded = false;
        position++;
        selected = false;
        onStart();
        BannerAdListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onBannerFailed(getViewType());
        }
    }
}
