/*
 * Supplies the delete-action row for the download list: a fixed row height read from a dimension
 * resource, and a view holder built from the delete-action layout.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadDeleteDelegate extends SectionHeaderItemBase {

  public DownloadDeleteDelegate(Context context) {
    super(context.getResources().getDimensionPixelSize(R.dimen.common_52dp));
  }

  @Override
  public final ItemViewHolder createViewHolder(Context context, ViewGroup view) {
    // attachToRoot is false, so the parent's layout params apply but the list attaches the view
    // itself.
    View itemView = LayoutInflater.from(context).inflate(R.layout.v3_item_download_delete_action, view, false);
    return new DownloadDeleteViewHolder(itemView);
  }
}
