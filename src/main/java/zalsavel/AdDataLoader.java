/*
 * Loads a banner from the app's own ad service and shows it in the reader's bottom bar. onReset
 * starts one asynchronous fetch of native ads for networkName, provided no fetch is running and
 * the activity is still alive. handleAudiences keeps the first usable response, and onLoaded
 * records success or failure and tells the weakly held listener. The `selected` flag is cleared in
 * onLoaded, and `request` holds the fetch in flight. collapse later binds the stored ad into the
 * view, and release cancels the fetch and clears everything.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;

import com.zalsavel.mangarock.android.ads.banner.MRAdBannerView;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Banner of the app's own ad server ("mrads") in the reader's bottom bar: the ads of its placement
 * come from AdsRepository, and collapse shows the first visible one in the MRAdBannerView.
 */
public final class AdDataLoader extends BannerAdEntry {
    private static final Logger logger2 = Logger.builder().tag("MRAdsBannerEntry").build();

    private final MRAdBannerView adView;
    /**
     * Set only by a successful load and bound by collapse; release sets it back to null.
     */
    private NativeAdResponse loadedAd;
    private Disposable request;
    /**
     * Held weakly; once the listener is collected, its callbacks are skipped.
     */
    private WeakReference<BannerAdListener> listenerRef;

    public AdDataLoader(String adId, BannerAdListener listener, String adFormat, String networkName, MRAdBannerView adView, Activity activity, int viewType, ReportListener reportListener) {
        super(adId, adFormat, networkName, viewType, reportListener);
        this.adView = adView;
        listenerRef = new WeakReference<>(listener);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final View getView() {
        return adView;
    }

    @Override
    public final void onReset() {
        // `selected` guards against a second fetch: it is set before subscribing and cleared in
        // onLoaded, so an onReset call during a load does nothing.
        if (!selected) {
            Activity activity = getActivity();
            // A finishing or destroyed activity starts no fetch and counts no attempt.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                loadAttempts++;
                logger2.debug("load mrads banner " + loadAttempts);
                selected = true;
                request = Injector.instance.getRepositoryManager().adsRepository.getNativeAds(networkName)
                        .compose(RxComposerHolder.<List<NativeAdResponse>>ioComposer())
                        .subscribe(new AudienceListCallback(this), new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                logger2.warn("mrads banner error: " + error);
                                // An error takes the same path as a load that found no ad.
                                onLoaded(AdDataLoader.this, null);
                            }
                        });
            }
        }
    }

    /**
     * The ads of the placement arrived: the first visible one is kept for collapse.
     */
    static void handleAudiences(AdDataLoader owner, List list) {
        // Entries need non-null adData and isVisible(). For [null, invisible, A visible, B
        // visible], A is chosen; a null or empty list gives null, which means failure.
        NativeAdResponse found = null;
        if (list != null) {
            for (Object item : list) {
                NativeAdResponse response = (NativeAdResponse) item;
                if (response != null && response.adData != null && response.isVisible()) {
                    found = response;
                    break;
                }
            }
        }
        onLoaded(owner, found);
    }

    private static void onLoaded(AdDataLoader owner, NativeAdResponse ad) {
        // Clears the fetch and its guard before the listener is told, so a listener that calls
        // onReset can start a new load.
        owner.request = null;
        owner.selected = false;
        BannerAdListener listener = owner.listenerRef != null ? owner.listenerRef.get() : null;
        if (ad != null) {
            owner.loadedAd = ad;
            owner.expanded = true;
            owner.position = 0;
            logger2.verbose("BannerAd loaded " + owner.loadAttempts);
            if (listener != null) {
                listener.onBannerLoaded(owner.getViewType());
            }
        } else {
            owner.expanded = false;
            // Each failure advances position, and a success resets it to 0.
            owner.position++;
            logger2.verbose("BannerAd failed " + owner.loadAttempts);
            owner.onStart();
            if (listener != null) {
                listener.onBannerFailed(owner.getViewType());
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
        // Disposing stops a pending fetch from calling onLoaded after the entry is released.
        if (request != null) {
            request.dispose();
        }
        request = null;
        loadedAd = null;
        if (adView != null) {
            adView.clear();
        }
        onRecycle();
    }

    @Override
    public final void collapse() {
        super.collapse();
        // Before any ad has loaded, or after release, the view is left unchanged.
        if (adView != null && loadedAd != null) {
            adView.bind(loadedAd);
        }
    }
}
