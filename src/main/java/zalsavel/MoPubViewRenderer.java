/*
 * MoPub renderer for static native ads: createAdView inflates one of seven layouts chosen by
 * adType, and renderAdView binds an ad's title, text, call to action, images, privacy icon, star
 * rating and extras into that view. View holders are cached per view. MopubNativeAd sets adType
 * just before it asks for a new view, so the field must then hold a value from 2 to 8.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.Preconditions;
import com.mopub.common.VisibleForTesting;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeImageHelper;
import com.mopub.nativeads.NativeRendererHelper;
import com.mopub.nativeads.StaticNativeAd;
import com.zalsavel.mangarock.android.app.R;

import java.math.BigDecimal;
import java.util.WeakHashMap;

public final class MoPubViewRenderer implements MoPubAdRenderer {
  /**
   * Weak keys let a discarded ad view drop its holder without explicit removal.
   */
  @VisibleForTesting final WeakHashMap<View, NativeAdViewHolder> viewHolders;
  private final AdViewBinding binding;
  /**
   * Layout selector read by createAdView; any value outside 2 to 8 makes view creation throw.
   */
  public int adType;

  public MoPubViewRenderer(AdViewBinding rendererBindingView) {
    this.binding = rendererBindingView;
    this.viewHolders = new WeakHashMap<>();
  }

  @Override public final View createAdView(Context context, ViewGroup parent) {
    int layout;
    // Values 2 to 5 pick list or page layouts in portrait or landscape, 6 grid, 7 list item, 8
    // bottom; for example adType 3 inflates the landscape list layout.
    switch (this.adType) {
    case 2:
      layout = R.layout.v3_item_native_ad_list_style_portrait;
      break;
    case 3:
      layout = R.layout.v3_item_native_ad_list_style_landscape;
      break;
    case 4:
      layout = R.layout.v3_item_native_ad_page_style_portrait;
      break;
    case 5:
      layout = R.layout.v3_item_native_ad_page_style_landscape;
      break;
    case 6:
      layout = R.layout.v3_item_native_ad_item_grid_style;
      break;
    case 7:
      layout = R.layout.v3_item_native_ad_item_list_style;
      break;
    case 8:
      layout = R.layout.v3_item_native_ad_bottom_style;
      break;
    default:
      throw new IllegalStateException("adType must be one of 7 adTypes defined in Constants");
    }
    // Inflated without attaching, so the caller decides where the view goes; MopubNativeAd passes
    // a null parent.
    return LayoutInflater.from(context).inflate(layout, parent, false);
  }

  @Override public final void renderAdView(View view, BaseNativeAd ad) {
    StaticNativeAd staticNativeAd = (StaticNativeAd) ad;

    // The first render of a view binds and caches a holder; later renders of the same view reuse
    // it.
    NativeAdViewHolder viewHolder = this.viewHolders.get(view);
    if (viewHolder == null) {
      viewHolder = NativeAdViewHolder.bind(view, binding);
      this.viewHolders.put(view, viewHolder);
    }
    NativeRendererHelper.addTextView(viewHolder.titleView, staticNativeAd.getTitle());
    NativeRendererHelper.addTextView(viewHolder.textView, staticNativeAd.getText());
    NativeRendererHelper.addTextView(viewHolder.callToActionView, staticNativeAd.getCallToAction());
    NativeImageHelper.loadImageView(staticNativeAd.getMainImageUrl(), viewHolder.mainImageView);
    NativeImageHelper.loadImageView(staticNativeAd.getIconImageUrl(), viewHolder.iconImageView);
    NativeRendererHelper.addPrivacyInformationIcon(viewHolder.privacyIconView,
                                                   staticNativeAd.getPrivacyInformationIconImageUrl(),
                                                   staticNativeAd.getPrivacyInformationIconClickThroughUrl());

    // Visible image containers
    if (null != viewHolder.privacyIconView && viewHolder.privacyIconView.getParent() instanceof View) {
      ((View) viewHolder.privacyIconView.getParent()).setVisibility(View.VISIBLE);
    }
    if (null != viewHolder.mainImageView) {
      viewHolder.mainImageView.setVisibility(View.VISIBLE);
    }

    // Set star rating
    if (staticNativeAd.getStarRating() != null) {
      // A rating of 4.5 is shown as 4.5f and the bar made visible; with no rating the bar is
      // hidden.
      BigDecimal ratingValue = new BigDecimal(staticNativeAd.getStarRating().doubleValue());
      if (null != viewHolder.ratingBar) {
        viewHolder.ratingBar.setRating(ratingValue.floatValue());
        viewHolder.ratingBar.setVisibility(View.VISIBLE);
      }
    } else if (null != viewHolder.ratingBar) {
      viewHolder.ratingBar.setVisibility(View.GONE);
    }

    // Set extra custom content
    NativeRendererHelper.updateExtras(viewHolder.rootView, this.binding.extrasIds, staticNativeAd.getExtras());
    if (null != viewHolder.rootView) {
      viewHolder.rootView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Only StaticNativeAd is accepted, matching the cast in renderAdView; a null ad fails in
   * Preconditions.
   */
  @Override public final boolean supports(BaseNativeAd nativeAd) {
    Preconditions.checkNotNull(nativeAd);
    return nativeAd instanceof StaticNativeAd;
  }
}
