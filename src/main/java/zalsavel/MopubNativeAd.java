/*
 * Wraps a MoPub native ad for display in an AdViewTarget and receives its impression and click
 * events. createView inflates and renders the ad view through the ad's renderer, bind prepares it
 * and attaches it to the holder's root in place of the hidden container view, and reset2 detaches
 * and clears it; release also destroys the ad. sendReportOnce is called both from reset and from
 * the first and later impressions.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeAd;

public final class MopubNativeAd extends NativeAdBase implements NativeAd.MoPubNativeEventListener {
  private static final Logger LOG = Logger.builder().tag("MopubNativeAd").build();
  private NativeAd nativeAd;
  private AdViewTarget holder;
  private View adView;

  public MopubNativeAd(ContextProvider ctxtProvider, String adId, String adNetwork, String backupId,
                       NativeAd nativeAd, int adType, ReportListener listener) {
    super(ctxtProvider, adId, adNetwork, backupId, adType, listener);

    this.nativeAd = nativeAd;
    this.type = adType;
    // Registers itself so onImpression and onClick receive this ad's events.
    this.nativeAd.setMoPubNativeEventListener(MopubNativeAd.this);
  }

  @Override public final void release() {
    // Detaches and clears the view first, so it leaves the holder before the ad is destroyed.
    this.reset2();
    if (null != this.nativeAd) {
      this.nativeAd.destroy();
    }
    LOG.debug("MopubAd destroyed");
  }

  @Override public final void reset2() {
    LOG.debug("MopubAd detached");
    // Removes the view only from the holder that bind last stored; that holder reference stays set
    // afterwards.
    if (null != this.holder && null != this.adView) {
      this.holder.getRootView().removeView(this.adView);
    }
    if (null != this.adView) {
      this.nativeAd.clear(this.adView);
    }
  }

  @Override public final void reset() {
    // prepare needs a view, so calling reset before a view exists only logs an error.
    if (null == this.adView) {
      LOG.error("AdView has not been created!");
    } else {
      LOG.debug("Show MopubAd");
      this.nativeAd.prepare(this.adView);
      this.sendReportOnce();
    }
  }

  @Override public final View createView(boolean recreateView, int viewType) {
    LOG.debug("Creating MopubAd view");

    if (null == this.adView || recreateView) {
      Activity activity = this.getActivity();
      // No view is made for a missing, finishing or destroyed activity, so this method can return
      // null.
      if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
        // create ad view
        MoPubAdRenderer renderer = this.nativeAd.getMoPubAdRenderer();
        // Passes the holder's view type to the renderer so createAdView picks the matching layout;
        // other renderers are left alone.
        if (renderer instanceof MoPubViewRenderer) ((MoPubViewRenderer) renderer).adType = viewType;
        this.adView = this.nativeAd.createAdView(activity, null);
        this.nativeAd.renderAdView(this.adView);
      }

      // make sure no parent
      if (null != this.adView) {
        // A view built earlier may still sit in another parent; detaching it avoids the
        // already-has-a-parent error on the next addView.
        ViewGroup existingParent = (ViewGroup) this.adView.getParent();
        if (null != existingParent) {
          existingParent.removeView(this.adView);
        }
      }
    }
    return this.adView;
  }

  @Override public final void bind(AdViewTarget holder) {
    LOG.debug("MopubAd bind to holder");
    if (null == this.adView) {
      this.adView = this.createView(true, holder.getViewType());
    }
    this.reset();
    if (null != holder.getContainerView()) {
      holder.getContainerView().setVisibility(View.GONE);
    }
    if (null != this.adView) {
      ViewGroup existingParent = (ViewGroup) this.adView.getParent();
      if (null != existingParent) {
        existingParent.removeView(this.adView);
      }
      holder.getRootView().addView(this.adView);
    }
    // Stored last so reset2 can later remove the view from this holder.
    this.holder = holder;
  }

  @Override public final void onImpression(View view) {
    LOG.debug("Logging impression");
    this.sendReportOnce();
  }

  @Override public final void onClick(View view) {
    LOG.debug("onClick");
  }
}
