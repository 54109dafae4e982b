package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;

import java.util.List;
import io.reactivex.functions.Consumer;

/**
 * Forwards a loaded ad list to the loader's onAdsLoaded. The result must be a List, or the cast
 * fails.
 */
public final class NativeAdListCallback
  implements Consumer
{
  private final NativeAdHandler.MrAdsAdLoader loader;
  
  public NativeAdListCallback(NativeAdHandler.MrAdsAdLoader loader)
  {
    this.loader = loader;
  }
  
  @Override
  public final void accept(Object obj)
  {
    NativeAdHandler.MrAdsAdLoader.onAdsLoaded(loader, (List)obj);
  }
}
