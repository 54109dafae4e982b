/*
 * Sends each view click to the static CatalogSearchView.handleClick, with the search view and
 * context captured at construction, so all click handling stays in CatalogSearchView.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.search.search_views.CatalogSearchView;

public final class CatalogSearchClickListener implements View.OnClickListener {
  public CatalogSearchClickListener(CatalogSearchView searchView, Context context) {
    super();
    this.searchView = searchView;
    this.context = context;
  }

  private final CatalogSearchView searchView;
  private final Context context;

  @Override
  public final void onClick(View view) {
    CatalogSearchView.handleClick(this.searchView, this.context, view);
  }
}
