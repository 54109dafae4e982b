/*
 * Ties a native ad handler to the activity lifecycle. Pausing stops refresh and, unless
 * autoRefresh is set, releases the ads; resuming restarts refresh. Destroy and low memory destroy
 * or trim the ads.
 */
package zalsavel;

import android.app.Activity;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;

import java.util.List;

public class NativeAdHandlerBase
  extends NativeAdHandler
{
  private boolean autoRefresh;
  
  public NativeAdHandlerBase(String appId, List<ArticleRef> article, int parentId, boolean autoRefresh, String itemId)
  {
  super(appId, article, parentId, itemId);
  // A maxAds of zero or below from super is raised to 1.
  maxAds = Math.max(maxAds, 1);
  this.autoRefresh = autoRefresh;
  }
  
  @Override
  public final void onDestroy(Activity activity)
  {
    destroyAds();
  }
  
  @Override
  public final void onLowMemory()
  {
    trimMemory();
  }
  
  @Override
  public final void onPause(Activity activity)
  {
    stopRefresh();
    if (!autoRefresh) {
      releaseAds();
    }
    super.onPause(activity);
  }
  
  @Override
  public final void onResume(Activity activity)
  {
    startRefresh(activity);
  }
}
