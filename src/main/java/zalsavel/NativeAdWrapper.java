/*
 * One wrapper holds any of five SDK ad objects as a plain Object and picks what to do by
 * instanceof in every method. createView or bind fills a holder's slots through populateHolder and
 * makes it the current adHolder. reset then hands that holder's views to the SDK and reports, and
 * reset2 takes them back. release also destroys the SDK object and drops the holder, so a later
 * reset only logs a warning and returns.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mintegral.msdk.out.Campaign;
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad of the Audience Network, Millennial Media, AdMob (express), Mintegral or Flurry,
 * shown in one of the native ad layouts. Its pool index is the position of its network in the
 * handler. The call-to-action goes to the holder's date slot and the sponsored label to its author
 * slot, as for the other native ads.
 */
public final class NativeAdWrapper extends NativeAdBase {
    private static final Logger LOG = Logger.builder().tag("NativeAdWrapper").build();
    /**
     * Set only through the typed constructors, so it is one of the five SDK types accepted there.
     */
    private final Object nativeAd;

    /**
     * The five public constructors fix which ad types may be wrapped; each only casts its ad to
     * Object and delegates to the private constructor.
     */
    public NativeAdWrapper(NativeAdHandler handler, String tag, String network, String placementId, com.facebook.ads.NativeAd nativeAd, ReportListener reportListener) {
        this(handler, tag, network, placementId, (Object) nativeAd, reportListener);
    }

    public NativeAdWrapper(NativeAdHandler handler, String tag, String network, String placementId, com.millennialmedia.NativeAd nativeAd, ReportListener reportListener) {
        this(handler, tag, network, placementId, (Object) nativeAd, reportListener);
    }

    public NativeAdWrapper(NativeAdHandler handler, String tag, String network, String placementId, NativeExpressAdView nativeAd, ReportListener reportListener) {
        this(handler, tag, network, placementId, (Object) nativeAd, reportListener);
    }

    public NativeAdWrapper(NativeAdHandler handler, String tag, String network, String placementId, Campaign nativeAd, ReportListener reportListener) {
        this(handler, tag, network, placementId, (Object) nativeAd, reportListener);
    }

    public NativeAdWrapper(NativeAdHandler handler, String tag, String network, String placementId, FlurryAdNative nativeAd, ReportListener reportListener) {
        this(handler, tag, network, placementId, (Object) nativeAd, reportListener);
    }

    private NativeAdWrapper(NativeAdHandler handler, String tag, String network, String placementId, Object nativeAd, ReportListener reportListener) {
        super(handler, tag, network, placementId, handler.indexOfNetwork(network), reportListener);
        this.nativeAd = nativeAd;
    }

    /**
     * Builds the view of the given layout type when there is none yet or noView is set; otherwise
     * the existing root view is returned.
     */
    @Override
    public final View createView(boolean noView, int layoutId) {
        // With noView set, a new view is built even when a holder exists, replacing the current
        // one; otherwise the first call builds and later calls reuse it.
        if (adHolder == null || noView) {
            super.createView(noView, layoutId);
            // Fills whatever holder the base call left in adHolder; the return below dereferences
            // it, so the base call must set one.
            populateHolder(adHolder);
        }
        return adHolder.getRootView();
    }

    /**
     * Fills the given holder, makes it current, then shows the ad in it.
     */
    @Override
    public final void bind(AdViewTarget holder) {
        // The holder is made current before reset, because reset works on adHolder, not on this
        // argument.
        populateHolder(holder);
        reset();
    }

    private void populateHolder(AdViewTarget holder) {
        adHolder = holder;
        // Used by the networks that give no sponsored text of their own; with no context it is
        // null, and that null is passed on to setAuthor.
        String sponsored = getContext() != null ? getContext().getString(R.string.ad_sponsored) : null;
        if (nativeAd instanceof com.facebook.ads.NativeAd) {
            com.facebook.ads.NativeAd ad = (com.facebook.ads.NativeAd) nativeAd;
            // Facebook supplies its own sponsored label, so the shared string is not used in this
            // branch.
            holder.setTitle(ad.getAdHeadline());
            holder.setBody(ad.getAdvertiserName());
            holder.setDate(ad.getAdCallToAction());
            holder.setAuthor(ad.getSponsoredTranslation());
            holder.setRating(0.0F);
        } else if (nativeAd instanceof com.millennialmedia.NativeAd) {
            com.millennialmedia.NativeAd ad = (com.millennialmedia.NativeAd) nativeAd;
            // Millennial Media hands its assets out as TextViews; textOf takes their text, giving
            // null for a missing view.
            holder.setTitle(textOf(ad.getTitle()));
            holder.setBody(textOf(ad.getBody()));
            holder.setDate(textOf(ad.getCallToActionButton()));
            holder.setAuthor(sponsored);
            holder.setRating(0.0F);
        } else if (nativeAd instanceof Campaign) {
            Campaign ad = (Campaign) nativeAd;
            holder.setTitle(ad.getAppName());
            holder.setBody(ad.getAppDesc());
            holder.setDate(ad.getAdCall());
            holder.setAuthor(sponsored);
            // Mintegral is the only network here whose rating is read; the other branches pass 0.
            holder.setRating((float) ad.getRating());
        } else if (nativeAd instanceof FlurryAdNative) {
            FlurryAdNative ad = (FlurryAdNative) nativeAd;
            holder.setTitle(assetOf(ad, "headline"));
            holder.setBody(assetOf(ad, "summary"));
            holder.setDate(assetOf(ad, "callToAction"));
            String source = assetOf(ad, "source");
            // The advertiser's source asset is preferred; the sponsored label is used only when
            // that asset is absent.
            holder.setAuthor(source != null ? source : sponsored);
            holder.setRating(0.0F);
        } else if (nativeAd instanceof NativeExpressAdView) {
            // The express ad draws itself: it replaces the layout's content.
            NativeExpressAdView adView = (NativeExpressAdView) nativeAd;
            // Hides the layout's own slots; title, body, date, author and rating are never set for
            // this type.
            if (holder.getContainerView() != null) {
                holder.getContainerView().setVisibility(View.GONE);
            }
            // An Android view can have only one parent, so the ad view is detached from any
            // earlier holder before it is added to this root; adding it while still attached would
            // throw.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            holder.getRootView().addView(adView);
        }
    }

    private static String textOf(TextView view) {
        // Null-safe on both the view and its text.
        return view != null && view.getText() != null ? view.getText().toString() : null;
    }

    private static String assetOf(FlurryAdNative ad, String name) {
        // Null when the ad lacks the named asset, for example an ad with no source.
        FlurryAdNativeAsset asset = ad.getAsset(name);
        return asset != null ? asset.getValue() : null;
    }

    /**
     * Shows the ad in the current holder: its views are handed to the network for clicks and
     * impressions, and the impression report is sent once.
     */
    @Override
    public final void reset() {
        // Without a holder nothing is registered and no report is sent.
        if (adHolder == null) {
            LOG.warn("AdView has not been created!", new Object[0]);
            return;
        }
        if (nativeAd instanceof com.facebook.ads.NativeAd) {
            // A media view exists only in the Facebook layout; in other holders the ad registers
            // without one.
            MediaView mediaView = adHolder instanceof FacebookNativeView ? ((FacebookNativeView) adHolder).getMediaView() : null;
            // Only the icon, subtitle and media views take clicks; any that are missing are
            // skipped.
            List<View> clickableViews = new ArrayList<>();
            if (adHolder.getIconView() != null) {
                clickableViews.add(adHolder.getIconView());
            }
            if (adHolder.getSubtitleView() != null) {
                clickableViews.add(adHolder.getSubtitleView());
            }
            if (mediaView != null) {
                clickableViews.add(mediaView);
            }
            ((com.facebook.ads.NativeAd) nativeAd).registerViewForInteraction(adHolder.getRootView(), mediaView, adHolder.getIconView(), clickableViews);
        } else if (nativeAd instanceof FlurryAdNative) {
            ((FlurryAdNative) nativeAd).setTrackingView(adHolder.getRootView());
        }
        // Reached for every ad type once a holder exists, including those that register nothing.
        sendReportOnce();
    }

    /**
     * Takes the ad's views back from the network, so the holder can show another ad.
     */
    @Override
    public final void reset2() {
        // Needs no holder, since it only touches the SDK object; Millennial Media and Mintegral
        // ads have nothing undone here.
        if (nativeAd instanceof com.facebook.ads.NativeAd) {
            ((com.facebook.ads.NativeAd) nativeAd).unregisterView();
        } else if (nativeAd instanceof FlurryAdNative) {
            ((FlurryAdNative) nativeAd).removeTrackingView();
        } else if (nativeAd instanceof NativeExpressAdView) {
            // Detaching the express view lets a later populateHolder add it to another holder.
            NativeExpressAdView adView = (NativeExpressAdView) nativeAd;
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        }
    }

    /**
     * Undoes the registration first, then destroys the SDK object for Facebook, Flurry and express
     * ads; Millennial Media and Mintegral ads get no destroy call here. Clearing adHolder makes a
     * later reset log and return.
     */
    @Override
    public final void release() {
        reset2();
        if (nativeAd instanceof com.facebook.ads.NativeAd) {
            ((com.facebook.ads.NativeAd) nativeAd).destroy();
        } else if (nativeAd instanceof FlurryAdNative) {
            ((FlurryAdNative) nativeAd).destroy();
        } else if (nativeAd instanceof NativeExpressAdView) {
            ((NativeExpressAdView) nativeAd).destroy();
        }
        adHolder = null;
    }

    /**
     * Built from the slot and placement fields of the base class.
     */
    @Override
    public final String toString() {
        return "NativeAdWrapper[" + slot + " " + placement + "]";
    }
}
