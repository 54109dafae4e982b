/*
 * Sends each dialog click, with the dialog and the clicked button or item index, to
 * CatalogSearchView.handleDialogClick for the search view captured at construction.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.search.search_views.CatalogSearchView;

public final class CatalogSearchDialogClickListener implements DialogInterface.OnClickListener {
  public CatalogSearchDialogClickListener(CatalogSearchView searchView) {
    super();
    this.searchView = searchView;
  }

  private final CatalogSearchView searchView;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    CatalogSearchView.handleDialogClick(this.searchView, dialogInterface, i);
  }
}
