/*
 * Loads Facebook ads for a native ad handler whose slots are indexed by network name. loadAd
 * handles only the "facebook" name and passes every other name to the base handler. For Facebook
 * it builds a FacebookAdLoadTask on that network's slot, starts it with the article id and queues
 * it on the same slot. When the task runs, it creates the ad from the current activity and the
 * slot's placement id, then starts loading with a listener tied to the task.
 */
package zalsavel;

import android.content.Context;

import com.facebook.ads.aUx$4;

import java.util.List;

public final class FacebookNativeAdHandler
  extends NativeAdHandlerBase
{
  public FacebookNativeAdHandler(String appId, List<ArticleRef> article, int parentId, boolean itemId, String categoryId)
  {
    super(appId, article, parentId, itemId, categoryId);
  }
  
  @Override
  public final void loadAd(String categoryId, AdEventListener appId, int articleId)
  {
    int i = -1;
    // This hashCode-then-equals pair chooses case 0 only for the exact string "facebook". Another
    // string with the same hash leaves i at -1 and falls through to the base handler.
    switch (categoryId.hashCode())
    {
    case 497130182: 
      if (categoryId.equals("facebook")) {
        i = 0;
      }
      break;
    default: 
      break;
    }
    switch (i)
    {
    case 0: 
      // When Facebook is disabled, nothing is requested and the base handler is not asked either.
      if (isFacebookEnabled())
      {
        AdDebugConfig.isEnabled();
        logger().debug("Request FacebookNativeAd " + getName(), new Object[0]);
        // The task loads for this network's slot. It is started and then queued on that same
        // slot.
        ImpressionDispatcher.AdLoader loadTask = new FacebookAdLoadTask(adSlots[indexOfNetwork(categoryId)], appId);
        loadTask.start(articleId);
        adSlots[indexOfNetwork(categoryId)].enqueue(loadTask, articleId);
      }
      break;
    default: 
      super.loadAd(categoryId, appId, articleId);
      break;
    }
  }
  
  /**
   * A single Facebook banner load. reset() acts only after run() has created the ad.
   */
  final class FacebookAdLoadTask
    extends ImpressionDispatcher.AdLoader
  {
    private com.facebook.ads.auX bannerAd;
    
    FacebookAdLoadTask(ImpressionDispatcher.AdSlot source, AdEventListener callback)
    {
      super(source, callback);
    }
    
    @Override
    public final void reset()
    {
      if (bannerAd != null) {
        bannerAd.ॱ.d();
      }
    }
    
    @Override
    public final void run()
    {
      Context context = Injector.appComponent.contextProvider.getActivity();
      bannerAd = new com.facebook.ads.auX(context, getPlacementId());
      com.facebook.ads.aUx adBase = bannerAd;
      // The listener receives this task, so load results come back through the task that requested
      // them.
      FacebookAdLoadTaskListener listener = new FacebookAdLoadTaskListener(this);
      // registers the listener on the ad's internal controller
      adBase.ॱ.a(new aUx$4(adBase, listener));
      com.facebook.ads.aUx loadingAd = bannerAd;
      com.facebook.ads.aUx.u1c3 cacheFlag = com.facebook.ads.aUx.u1c3.ALL;
      loadingAd.ॱ.a(cacheFlag.ˊ, null);
    }
  }
}
