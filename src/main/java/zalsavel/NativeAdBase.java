/*
 * Base class for native ads that inflate their own view holder. createView inflates the layout
 * chosen by layoutId through NativeAdViewFactory and keeps the holder in adHolder for subclasses.
 * unbind delegates to release, and getContext falls back to the current activity when the base
 * context is null.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class NativeAdBase
  extends BaseAd
  implements NativeAdEntry
{
  protected AdViewTarget adHolder;
  
  public NativeAdBase(ContextProvider contextProvider, String reportId, String cmsCode, String tag)
  {
    super(contextProvider, reportId, cmsCode, tag);
  }
  
  public NativeAdBase(ContextProvider contextProvider, String category, String reportId, String unitId, int adId, ReportListener reportListener)
  {
    super(contextProvider, category, reportId, unitId, adId, reportListener);
  }
  
  @Override
  public View createView(boolean noView, int layoutId)
  {
    // The holder is inflated with a null parent, so its view is not attached anywhere. Unsupported
    // layoutId values throw from the factory.
    LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService("layout_inflater");
    adHolder = NativeAdViewFactory.createViewHolder(layoutInflater, null, layoutId);
    return adHolder.getRootView();
  }
  
  /**
   * Drops the views the ad was shown in.
   */
  @Override
  public final void unbind()
  {
    release();
  }
  
  @Override
  public final Context getContext()
  {
    Context context = super.getContext();
    if (context != null) {
      return context;
    }
    return Injector.appComponent.contextProvider.getActivity();
  }
}
