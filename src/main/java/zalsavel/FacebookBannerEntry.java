/*
 * Facebook Audience Network banner entry that loads into a fresh AdView and swaps it into a host
 * FrameLayout. onReset creates the new AdView in loadingAd and starts the load. onAdLoaded or
 * onError then notify the weakly held listener, and an error also increments the failure count in
 * position and asks onStart for a retry. collapse promotes loadingAd and makes it the container's
 * only child. Impressions are reported from the SDK's onLoggingImpression callback, not from
 * reset.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.lang.ref.WeakReference;

public final class FacebookBannerEntry extends BannerAdEntry implements AdListener {
    private static final Logger logger2 = Logger.builder().tag("FacebookBannerEntry").build();

    private AdView loadingAd;
    private AdView displayedAd;
    private WeakReference<BannerAdListener> listenerRef;
    private FrameLayout containerLayout;

    public FacebookBannerEntry(String adId, BannerAdListener listener, FrameLayout layout, String adFormat, String networkName, Activity activity, int viewType, ReportListener reportListener) {
        super(adId, adFormat, networkName, viewType, reportListener);

        listenerRef = new WeakReference<>(listener);
        activityRef = new WeakReference<>(activity);
        // getView returns this container for the entry's whole life; ad views are swapped inside
        // it.
        containerLayout = layout;
        expanded = false;
    }

    @Override
    public final View getView() {
        return containerLayout;
    }

    @Override
    public final void onReset() {
        // Skips while a load is in flight; onError or onAdLoaded clear selected again.
        if (!selected) {
            AdDebugConfig.isEnabled();
            Activity activity = getActivity();

            // Loads only while the Activity is usable; otherwise selected stays false.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                loadAttempts++;
                logger2.debug("load facebook banner " + loadAttempts);
                // An older pending view that is not on screen has ˊ called on it before it is
                // replaced; the displayed one belongs to collapse.
                if (loadingAd != null && loadingAd != displayedAd) {
                    loadingAd.ˊ();
                }
                loadingAd = new AdView(activity, networkName, AdSize.ˏ);
                // This object receives the load, error, click and impression callbacks.
                loadingAd.setAdListener(this);
                loadingAd.ˋ.b(null);
                selected = true;
            }
        }
    }

    @Override
    public final void onStop() {
        logger2.verbose("facebook banner pause");
        setResumed(false);
    }

    @Override
    public final void onClick() {
        logger2.verbose("facebook banner resume");
        setResumed(true);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * Nothing to do here, because impressions come from onLoggingImpression.
     */
    @Override
    public final void reset() {
    }

    @Override
    public final void release() {
        // Calls ˊ on each distinct view at most once and nulls both fields, then stops retries
        // through onRecycle.
        if (displayedAd != null && displayedAd != loadingAd) {
            displayedAd.ˊ();
        }
        displayedAd = null;
        if (loadingAd != null) {
            loadingAd.ˊ();
        }
        loadingAd = null;
        onRecycle();
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        logger2.verbose("BannerAd onError " + loadAttempts + ": " + error.ˋॱ);
        expanded = false;
        // Each error increments position, and onStart queues a retry only if the entry is resumed
        // and no retry is queued.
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
    public final void onAdLoaded(Ad ad) {
        expanded = true;
        // Success resets position to 0 and frees the entry for the next onReset.
        position = 0;
        selected = false;
        logger2.verbose("BannerAd onAdLoaded " + loadAttempts);

        BannerAdListener listener = null;
        if (listenerRef != null) {
            listener = listenerRef.get();
        }

        if (listener != null) {
            listener.onBannerLoaded(getViewType());
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
        logger2.verbose("onAdClicked");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        logger2.verbose("onLoggingImpression: " + usedCount);
        // Reports once until the next collapse re-arms the flag.
        logImpression();
    }

    @Override
    public final void collapse() {
        super.collapse();
        // If both fields point at the same view it is kept; otherwise the old one gets ˊ before
        // loadingAd becomes the displayed view.
        if (displayedAd != null && displayedAd != loadingAd) {
            displayedAd.ˊ();
        }
        displayedAd = loadingAd;
        // Replaces whatever the container held, so only the promoted view is shown.
        containerLayout.removeAllViews();
        containerLayout.addView(displayedAd);
    }
}
