/*
 * Binds one Facebook native ad to an AdViewTarget and registers that target's views with the ad.
 * createView or bind fills a holder with the ad's text, rating and ad-choices values and stores it
 * in adHolder. reset then collects the holder's icon, subtitle, cover and media views and hands
 * them, with the root view, to the ad. reset2 and release each make one call on the ad and drop
 * the holder.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.MediaView;

import java.util.ArrayList;
import java.util.List;

public final class FacebookNativeAd
  extends NativeAdBase
{
  private static final Logger LOG = Logger.builder().tag("FacebookNativeAd").build();
  /**
   * Kept as a u456. The constructor casts the u269 it receives, so that argument must actually be
   * a u456.
   */
  private com.facebook.ads.u456 nativeAd;
  
  public FacebookNativeAd(ContextProvider contextProvider, String category, String reportId, String unitId, com.facebook.ads.u269 nativeAd, int adId, ReportListener reportListener)
  {
    super(contextProvider, category, reportId, unitId, adId, reportListener);
    type = adId;
    this.nativeAd = ((com.facebook.ads.u456)nativeAd);
  }
  
  @Override
  public final View createView(boolean noView, int layoutId)
  {
    LOG.info("Creating FacebookAd view", new Object[0]);
    // An existing holder is reused unless noView is set. Only a freshly inflated holder is filled
    // here, and createView never calls reset, so registration waits for bind or a later reset.
    if ((adHolder == null) || (noView))
    {
      super.createView(noView, layoutId);
      populateHolder(adHolder);
    }
    return adHolder.getRootView();
  }
  
  @Override
  public final void bind(AdViewTarget holder)
  {
    LOG.info("FacebookAd bind to holder", new Object[0]);
    populateHolder(holder);
    // Filling must come first, because reset reads its views from adHolder, which populateHolder
    // has just replaced with this holder.
    reset();
  }
  
  private void populateHolder(AdViewTarget holder)
  {
    holder.setDate(nativeAd.ॱ.a("call_to_action"));
    holder.setBody(nativeAd.ॱ.a("advertiser_name"));
    holder.setRating(nativeAd.ॱ.l());
    holder.setAuthor(nativeAd.ॱ.a("sponsored_translation"));
    // Media binding and ad choices apply only to FacebookNativeView holders; any other holder
    // receives just the three text values and the rating.
    if ((holder instanceof FacebookNativeView))
    {
      ((FacebookNativeView)holder).bindNativeAd(nativeAd);
      ((FacebookNativeView)holder).setAdChoices(nativeAd.ॱ.p());
    }
    // This holder becomes the one that reset, reset2 and release act on.
    adHolder = holder;
  }
  
  @Override
  public final void reset()
  {
    // If reset is called before any holder exists, it only logs a warning and registers nothing.
    if (adHolder == null)
    {
      LOG.warn("AdView has not been created!", new Object[0]);
      return;
    }
    LOG.info("Show FacebookAd", new Object[0]);
    List<View> clickableChildViews = new ArrayList<>();
    
    if (adHolder.getIconView() != null) {
      clickableChildViews.add(adHolder.getIconView());
    }
    if (adHolder.getSubtitleView() != null) {
      clickableChildViews.add(adHolder.getSubtitleView());
    }
    if (adHolder.getCoverView() != null)
    {
      clickableChildViews.add(adHolder.getCoverView());
      adHolder.getCoverView().setVisibility(View.VISIBLE);
    }
    // From here on adHolder is cast to FacebookNativeView, so reset needs a holder of that type or
    // it throws ClassCastException.
    if (((FacebookNativeView) adHolder).getMediaView() != null) {
      clickableChildViews.add(((FacebookNativeView) adHolder).getMediaView());
    }
    // registers the views for interaction with the ad's internal controller
    com.facebook.ads.u456 ad = nativeAd;
    ViewGroup rootView = adHolder.getRootView();
    MediaView mediaView = ((FacebookNativeView) adHolder).getMediaView();
    ImageView coverView = adHolder.getCoverView();
    if (coverView != null) {
      com.facebook.ads.internal.t.e.a(ad.ॱ.i(), coverView);
    }
    if (mediaView != null) {
      mediaView.ˎ(ad);
    }
    if (0 != 0) {
      ((MediaView) null).ॱ(ad, false);
    }
    if (clickableChildViews != null) {
      ad.ॱ.a(rootView, mediaView, clickableChildViews);
    } else {
      ad.ॱ.a(rootView, mediaView);
    }
  }
  
  @Override
  public final void reset2()
  {
    LOG.info("FacebookAd detached", new Object[0]);
    // reset2 and release both clear the holder, so the next createView builds a new view.
    nativeAd.ॱ.z();
    adHolder = null;
  }
  
  @Override
  public final void release()
  {
    nativeAd.ॱ.d();
    adHolder = null;
  }
}
