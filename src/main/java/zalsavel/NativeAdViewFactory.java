/*
 * Inflates the native ad layout for a numeric ad type and wraps it in the matching view holder,
 * which also keeps the type number.
 */
package zalsavel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class NativeAdViewFactory
{
  /**
   * Maps layout types 2 to 8 to view holders. Types 4 and 5 share PageStyleViewHolder with portrait and
   * landscape layouts. Any other value throws IllegalArgumentException.
   */
  public static AdViewTarget createViewHolder(LayoutInflater inflater, ViewGroup parent, int adType)
  {
    switch (adType)
    {
    default: 
      throw new IllegalArgumentException("AdType not supported: " + adType);
    case 2: 
      // With attachToRoot set to false, the inflated view is not added to parent. The parent only
      // supplies layout params and may be null, as NativeAdBase passes it.
      return new ListPortraitViewHolder(inflater.inflate(R.layout.v3_item_native_ad_list_style_portrait, parent, false), 2);
    case 3: 
      return new ListLandscapeViewHolder(inflater.inflate(R.layout.v3_item_native_ad_list_style_landscape, parent, false), 3);
    case 4: 
      return new PageStyleViewHolder(inflater.inflate(R.layout.v3_item_native_ad_page_style_portrait, parent, false), 4);
    case 5: 
      return new PageStyleViewHolder(inflater.inflate(R.layout.v3_item_native_ad_page_style_landscape, parent, false), 5);
    case 6: 
      return new GridViewHolder(inflater.inflate(R.layout.v3_item_native_ad_item_grid_style, parent, false), 6);
    case 7: 
      return new ItemListViewHolder(inflater.inflate(R.layout.v3_item_native_ad_item_list_style, parent, false), 7);
    case 8: 
      return new BottomViewHolder(inflater.inflate(R.layout.v3_item_native_ad_bottom_style, parent, false), 8);
    }
  }
}
