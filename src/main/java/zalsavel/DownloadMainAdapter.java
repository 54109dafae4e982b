/*
 * Adapter for the main downloads list. Each row is a DownloadMainHolder bound to a
 * MangaDownloadItem, with a selection flag read from the selectedIds keys and toggles written back
 * through SelectionListener.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import android.databinding.DataBindingUtil;

public final class DownloadMainAdapter extends BaseItemAdapter {
    public DownloadMainAdapter(Runnable runnable) {
        super(runnable);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        // Each holder gets its own SelectionListener on this adapter. The row is inflated through
        // data binding without being attached to the parent.
        return new DownloadMainHolder((CardViewBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_download_main, viewGroup, false), new SelectionListener(this));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MangaDownloadItem mangaDownloadItem = (MangaDownloadItem) ((MangaItem) ((BaseItemAdapter) this).dataSource.items.get(i));
        DownloadMainHolder downloadMainHolder = (DownloadMainHolder) viewHolder;
        // The row counts as selected when its mangaId is a key of selectedIds.
        downloadMainHolder.bindItemWithFlag(mangaDownloadItem, ((BaseItemAdapter) this).selectedIds.keySet().contains(Integer.valueOf(mangaDownloadItem.mangaId)), ((BaseItemAdapter) this).thumbAction);
    }
}
