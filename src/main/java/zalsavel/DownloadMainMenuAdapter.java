/*
 * Shows the entries of a DownloadItems source as DownloadViewHolder rows inflated from
 * item_download_main, and wires each row to the adapter's menuListener.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import android.databinding.DataBindingUtil;

public final class DownloadMainMenuAdapter extends BaseDownloadAdapter {
  public DownloadMainMenuAdapter(DownloadItems source) {
    super(source);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
    return new DownloadViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_download_main, parent, false));
  }

  /**
   * The element at position must be a MangaDownloadItem; any other MangaItem type throws
   * ClassCastException here.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((DownloadViewHolder) holder).bindItem((MangaDownloadItem) dataSource.items.get(position), menuListener);
  }
}
