package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import io.reactivex.functions.Consumer;

/**
 * Forwards an error result to the loader's onAdsFailed. The result must be a Throwable, or the cast
 * fails.
 */
public final class NativeAdErrorCallback
  implements Consumer
{
  private final NativeAdHandler.MrAdsAdLoader loader;
  
  public NativeAdErrorCallback(NativeAdHandler.MrAdsAdLoader loader)
  {
    this.loader = loader;
  }
  
  @Override
  public final void accept(Object obj)
  {
    NativeAdHandler.MrAdsAdLoader.onAdsFailed(loader, (Throwable)obj);
  }
}
