/*
 * Wraps a MobFox native ad for display in an AdViewTarget. bind and createView fill the holder
 * with texts read by index, clear its images and start an image load whose result
 * ImagesLoadedForwarder writes back. bind then registers views for clicks, fires trackers and
 * sends the report; release and reset2 do nothing.
 */
package zalsavel;

import android.view.View;

import com.mobfox.sdk.customevents.CustomEventNative;
import com.mobfox.sdk.nativeads.NativeAd;
import com.zalsavel.mangarock.android.app.R;

public final class MobFoxNativeAd extends NativeAdBase {
  private static final Logger LOG = Logger.builder().tag("MobFoxNativeAd").build();
  private CustomEventNative eventHandler;
  /**
   * Package-visible so ImagesLoadedForwarder can compare the loaded ad with the current one.
   */
  NativeAd nativeAd;

  public MobFoxNativeAd(ContextProvider ctxtProvider, String adId, String adNetwork, String backupId,
                        CustomEventNative eventHandler, NativeAd nativeAd, int adType,
                        ReportListener listener) {
    super(ctxtProvider, adId, adNetwork, backupId, adType, listener);

    this.nativeAd = nativeAd;
    this.eventHandler = eventHandler;
    this.type = adType;
  }

  @Override public final void bind(AdViewTarget holder) {
    LOG.debug("MobFoxAd bind to holder");
    this.populateHolder(holder);
    this.reset();
  }

  private void populateHolder(AdViewTarget holder) {
    // populate data
    this.adHolder = holder;
    // Text slots by index: 0 body, 1 action, 2 date, 3 author; a missing slot gives null, except
    // the author, which falls back to the sponsored label, so with three texts the author is that
    // label.
    this.adHolder.setBody(this.textOrDefault(0, null));
    this.adHolder.setAction(this.textOrDefault(1, null));
    this.adHolder.setDate(this.textOrDefault(2, null));
    this.adHolder.setAuthor(this.textOrDefault(3, this.getContext().getString(R.string.ad_sponsored)));
    this.adHolder.setRating(0.0F);
    // Clears old bitmaps so they don't linger until the new load finishes; a missing view is
    // ignored.
    try {
      this.adHolder.getCoverView().setImageBitmap(null);
      this.adHolder.getIconView().setImageBitmap(null);
    } catch (Exception ignored) {
    }

    // load images
    this.nativeAd.loadImages(this.getContext(), new ImagesLoadedForwarder(this));
  }

  @Override public final View createView(boolean recreateView, int viewType) {
    LOG.debug("Creating MobFoxAd view");
    // Builds and fills a holder only when there is none or a rebuild is asked; otherwise the
    // existing root view is returned, and no click registration happens here.
    if (null == this.adHolder || recreateView) {
      super.createView(recreateView, viewType);
      this.populateHolder(this.adHolder);
    }
    return this.adHolder.getRootView();
  }

  @Override public final void reset2() {
  }

  @Override public final void reset() {
    // With an icon view, icon, cover and subtitle get click handling; without one, the root and
    // subtitle do. Needs adHolder set, so it runs after populateHolder.
    if (null != this.adHolder.getIconView()) {
      this.eventHandler.registerViewForInteraction(this.adHolder.getIconView());
      this.eventHandler.registerViewForInteraction(this.adHolder.getCoverView());
      this.eventHandler.registerViewForInteraction(this.adHolder.getSubtitleView());
    } else {
      this.eventHandler.registerViewForInteraction(this.adHolder.getRootView());
      this.eventHandler.registerViewForInteraction(this.adHolder.getSubtitleView());
    }
    this.nativeAd.fireTrackers(this.getContext());
    this.sendReportOnce();
  }

  @Override public final void release() {
  }

  /**
   * Read text from nativeAd, return default value if not found
   */
  private String textOrDefault(int index, String defaultText) {
    // The index must be below the text count; for example with two texts, index 2 returns the
    // default.
    return null != this.nativeAd && null != this.nativeAd.getTexts()
      && this.nativeAd.getTexts().size() > index ?
      this.nativeAd.getTexts().get(index).getText() : defaultText;
  }
}
