/*
 * Relays each NestedScrollView scroll change to CatalogSearchView.onScroll. It passes the captured
 * search view and context plus the new and old X and Y offsets unchanged, so the static method
 * decides how to react.
 */
package zalsavel;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;

import com.zalsavel.mangarock.android.screens_v3.search.search_views.CatalogSearchView;

public final class CatalogSearchScrollListener implements NestedScrollView.OnScrollChangeListener {
  public CatalogSearchScrollListener(CatalogSearchView searchView, Context context) {
    super();
    this.searchView = searchView;
    this.context = context;
  }

  private final CatalogSearchView searchView;
  private final Context context;

  @Override
  public final void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    CatalogSearchView.onScroll(this.searchView, this.context, scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
  }
}
