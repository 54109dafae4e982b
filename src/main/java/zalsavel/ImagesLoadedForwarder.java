/*
 * Fills a MobFox ad holder's cover and icon once the native ad's images finish loading.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;

import com.mobfox.sdk.nativeads.NativeAd;

final class ImagesLoadedForwarder implements NativeAd.ImagesLoadedListener {
  private final MobFoxNativeAd ad;

  public ImagesLoadedForwarder(MobFoxNativeAd ad) {
    this.ad = ad;
  }

  @Override public final void onImagesLoaded(NativeAd nativeAd) {
    // activity must be alive
    Activity activity = ad.getActivity();
    // Skips the update if the activity is gone, or if the holder's ad now has a different native
    // ad (compared by identity) from the one that loaded.
    if (null != activity && !activity.isFinishing() && !activity.isDestroyed()
      && nativeAd == ad.nativeAd) {
      // ignore missing views or images
      try {
        ad.adHolder.getCoverView().setVisibility(View.VISIBLE);
        ad.adHolder.getIconView().setVisibility(View.VISIBLE);
        // Image 0 fills the cover and image 1 the icon; with fewer images or missing views the
        // exception is swallowed.
        ad.adHolder.getCoverView().setImageBitmap(nativeAd.getImages().get(0).getImg());
        ad.adHolder.getIconView().setImageBitmap(nativeAd.getImages().get(1).getImg());
      } catch (Exception ignored) {
      }
    }
  }
}
