/*
 * Supplies Mobfox interstitials to the BaseAdProvider queue. requestAd reuses a polled holder or
 * creates a new Interstitial, attaches a listener, starts the load and records the holder as
 * ready. The listener then moves the interstitial between the ready, loaded and failed lists as
 * the SDK reports results, and runs loadCallback after a successful load. showAd displays the
 * wrapped interstitial; resolveActivity returns null and destroyAd does nothing.
 */
package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.mobfox.sdk.interstitial.Interstitial;
import com.mobfox.sdk.interstitial.InterstitialListener;

public final class MobfoxInterstitialProvider
  extends BaseAdProvider
{
  @Override
  protected final AppCompatActivity resolveActivity(FullScreenAd ad)
  {
    return null;
  }
  
  @Override
  protected final void showAd(FullScreenAd ad)
  {
    Interstitial interstitial = ((MobfoxAdHolder)ad).interstitial;
    if (interstitial != null) {
      interstitial.show();
    }
  }
  
  @Override
  protected final void destroyAd(FullScreenAd ad) {}
  
  public MobfoxInterstitialProvider(AppCompatActivity activity, int queueSize, String unitId)
  {
    super(activity, queueSize, unitId);
  }
  
  @Override
  public final String getProviderName()
  {
    return "mobfox";
  }
  
  @Override
  protected final FullScreenAd requestAd(Activity activity, String unitId)
  {
    // The limit counts loaded ads. With capacity 2 and two ads already loaded, no request is made
    // and null is returned.
    if (getLoadedAds().size() >= getCapacity()) {
      return null;
    }
    MobfoxAdHolder holder = (MobfoxAdHolder)pollAd();
    if (holder == null) {
      holder = new MobfoxAdHolder(new Interstitial(activity, unitId));
    }
    final Interstitial interstitial = holder.interstitial;
    // A new listener is set on every request, so a reused interstitial reports to the listener
    // created for the current request.
    interstitial.setListener(new InterstitialListener()
    {
      @Override
      public final void onInterstitialClicked() {}
      
      @Override
      public final void onInterstitialClosed()
      {
        // A closed ad leaves the loaded list and goes back to the ready list, wrapped in a new
        // holder.
        resetLoading();
        BaseAdProvider.removeAd(getLoadedAds(), interstitial);
        getReadyAds().add(new MobfoxAdHolder(interstitial));
      }
      
      @Override
      public final void onInterstitialFailed(String error)
      {
        MobfoxAdHolder failedHolder = new MobfoxAdHolder(interstitial);
        // The holder is added only when contains finds no equal holder already queued.
        if (!failedAds.contains(failedHolder)) {
          failedAds.add(failedHolder);
        }
        BaseAdProvider.removeAd(getReadyAds(), interstitial);
      }
      
      @Override
      public final void onInterstitialFinished() {}
      
      @Override
      public final void onInterstitialLoaded(Interstitial loadedInterstitial)
      {
        BaseAdProvider.removeAd(getReadyAds(), interstitial);
        getLoadedAds().add(new MobfoxAdHolder(interstitial));
        if (loadCallback != null) {
          loadCallback.run();
        }
      }
      
      @Override
      public final void onInterstitialShown() {}
    });
    interstitial.load();
    getReadyAds().add(holder);
    return holder;
  }
}
