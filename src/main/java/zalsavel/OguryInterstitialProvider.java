/*
 * Supplies Ogury interstitials, through the Presage SDK, to the BaseAdProvider queue. The
 * constructor starts the SDK with an app id from the stored server config, or from a string
 * resource when reading that config fails. requestAd reuses a polled holder or builds a new
 * interstitial for unitId, attaches a PresageCallback, starts loading and records the holder as
 * ready. The callback moves the interstitial to the loaded list on success. On close, error or a
 * failed load, it queues a newly built interstitial for the same unit in the failed list. showAd
 * shows an interstitial only if it reports itself loaded.
 */
package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.zalsavel.mangarock.android.app.R;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

public final class OguryInterstitialProvider
  extends BaseAdProvider
{
  private static final Logger LOG = Logger.builder().tag("OguryAdLoader").build();
  
  @Override
  protected final AppCompatActivity resolveActivity(FullScreenAd ad)
  {
    return null;
  }
  
  @Override
  protected final void showAd(FullScreenAd ad)
  {
    PresageInterstitialHolder holder = (PresageInterstitialHolder)ad;
    if ((holder.interstitial != null) && (holder.interstitial.isLoaded())) {
      holder.interstitial.show();
    }
  }
  
  @Override
  protected final void destroyAd(FullScreenAd ad) {}
  
  public OguryInterstitialProvider(AppCompatActivity activity, int queueSize, String unitId)
  {
    super(activity, queueSize, unitId);
    String ogury;
    try
    {
      // Any exception in this lookup chain, including a NullPointerException from a missing config
      // object or nested field, falls back to the resource id.
      ogury = ((RemoteConfig)Injector.appComponent.storeProvider.get().getObject("server-app-config", RemoteConfig.class)).adsNetworks.ogury.appId;
    }
    catch (Exception e)
    {
      ogury = activity.getString(R.string.ogury_app_id);
    }
    Presage.getInstance().start(ogury, activity);
  }
  
  @Override
  public final String getProviderName()
  {
    return "ogury";
  }
  
  @Override
  protected final FullScreenAd requestAd(Activity activity, String unitId)
  {
    // The limit counts holders still in the ready list. With capacity 1, a second request made
    // while the first is still loading returns null.
    if (getReadyAds().size() >= getCapacity()) {
      return null;
    }
    LOG.debug("onRequestAd", new Object[0]);
    PresageInterstitialHolder holder = (PresageInterstitialHolder)pollAd();
    if (holder == null) {
      holder = new PresageInterstitialHolder(new PresageInterstitial(activity, new AdConfig(unitId)));
    }
    PresageInterstitial interstitial = holder.interstitial;
    // Each request sets a new callback bound to this interstitial, so that callback removes and
    // moves only this one.
    interstitial.setInterstitialCallback(new PresageCallback(interstitial));
    interstitial.load();
    getReadyAds().add(holder);
    return holder;
  }
  
  final class PresageCallback
    implements PresageInterstitialCallback
  {
    private PresageInterstitial interstitial;
    
    public PresageCallback(PresageInterstitial ad)
    {
      interstitial = ad;
    }
    
    @Override
    public final void onAdAvailable() {}
    
    @Override
    public final void onAdClosed()
    {
      LOG.debug("onAdClosed thread = " + Thread.currentThread().getName(), new Object[0]);
      resetLoading();
      // After close, the shown ad leaves the loaded list and a new interstitial for the same unit
      // is queued as failed, for a later request to reuse. With no activityRef, it gets a null activity.
      BaseAdProvider.removeAd(getLoadedAds(), interstitial);
      AdConfig adConfig = new AdConfig(unitId);
      PresageInterstitialHolder holder = new PresageInterstitialHolder(new PresageInterstitial(activityRef != null ? (AppCompatActivity)activityRef.get() : null, adConfig));
      if (!failedAds.contains(holder)) {
        failedAds.add(holder);
      }
    }
    
    @Override
    public final void onAdDisplayed()
    {
      LOG.debug("onAdDisplayed", new Object[0]);
    }
    
    @Override
    public final void onAdError(int errorCode)
    {
      LOG.debug("onAdError code =  " + errorCode, new Object[0]);
      // An error takes the interstitial off the ready list and queues a new, unloaded interstitial
      // for the same unitId as failed, not the one that failed.
      BaseAdProvider.removeAd(getReadyAds(), interstitial);
      AdConfig adConfig = new AdConfig(unitId);
      PresageInterstitialHolder holder = new PresageInterstitialHolder(new PresageInterstitial(activityRef != null ? (AppCompatActivity)activityRef.get() : null, adConfig));
      if (!failedAds.contains(holder)) {
        failedAds.add(holder);
      }
    }
    
    @Override
    public final void onAdLoaded()
    {
      LOG.debug("onAdLoaded", new Object[0]);
      BaseAdProvider.removeAd(getReadyAds(), interstitial);
      // A new holder wraps the loaded interstitial in the loaded list, and loadCallback, when set,
      // runs after that move.
      getLoadedAds().add(new PresageInterstitialHolder(interstitial));
      if (loadCallback != null) {
        loadCallback.run();
      }
    }
    
    @Override
    public final void onAdNotAvailable() {}
    
    @Override
    public final void onAdNotLoaded()
    {
      LOG.debug("onAdNotLoaded by sdk", new Object[0]);
      // Handled like onAdError: the interstitial leaves the ready list, and a replacement is
      // queued as failed unless an equal holder is already there.
      BaseAdProvider.removeAd(getReadyAds(), interstitial);
      AdConfig adConfig = new AdConfig(unitId);
      PresageInterstitialHolder holder = new PresageInterstitialHolder(new PresageInterstitial(activityRef != null ? (AppCompatActivity)activityRef.get() : null, adConfig));
      if (!failedAds.contains(holder)) {
        failedAds.add(holder);
      }
    }
  }
}
