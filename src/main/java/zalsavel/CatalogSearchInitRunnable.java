/*
 * Wraps a call to CatalogSearchView.init for the search view and context captured at construction,
 * so the call happens only when this Runnable is run.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.screens_v3.search.search_views.CatalogSearchView;

public final class CatalogSearchInitRunnable implements Runnable {
  public CatalogSearchInitRunnable(CatalogSearchView searchView, Context context) {
    super();
    this.searchView = searchView;
    this.context = context;
  }

  private final CatalogSearchView searchView;
  private final Context context;

  @Override
  public final void run() {
    CatalogSearchView.init(searchView, context);
  }
}
