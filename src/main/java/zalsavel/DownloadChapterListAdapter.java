/*
 * Chapter selection adapter for downloaded chapters that swaps in the download row layout and a
 * DownloadChapterViewHolder, keeping headers and offsets from its parent.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionHolder;

public final class DownloadChapterListAdapter extends ChapterSelectionListAdapter {
    public DownloadChapterListAdapter(Context context, ChapterListData data, ListCallbacks callbacks, View.OnClickListener clickListener) {
        super(context, data, callbacks, clickListener);
    }

    @Override
    public final ItemViewHolder createItemHolder(LayoutInflater inflater, ViewGroup parent) {
        ItemViewHolder final_ = new DownloadChapterViewHolder(inflater.inflate(R.layout.v3_item_download_detail_chapter, parent, false));
        ((BaseChapterListSelectionHolder)final_).setSelectionListener(this.selectionListener);
        return final_;
    }
}
