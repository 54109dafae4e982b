package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base;

import android.view.View;

import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;

import zalsavel.ChapterSelectionItem;
import zalsavel.ChapterRangeListener;
import zalsavel.ChapterSelectionItemClickListener;
import zalsavel.ItemViewHolder;

/**
 * A chapter row of a chapter selection list (a ChapterListItem row): it shows the chapter's name
 * and read state, and a tap reports the chapter to the selection listener, which the adapter sets
 * when it makes the holder. Subclasses show other rows (DownloadChapterViewHolder).
 */
public class BaseChapterListSelectionHolder extends ItemViewHolder {
    public ChapterRangeListener selectionListener;

    public BaseChapterListSelectionHolder(View itemView) {
        super(itemView);
    }

    public final void setSelectionListener(ChapterRangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /** Whether a tap on the row picks it. */
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void bind(Object itemObj, boolean readOnly, boolean checked) {
        if (itemObj instanceof ChapterSelectionItem && itemView instanceof ChapterListItem) {
            ChapterSelectionItem item = (ChapterSelectionItem) itemObj;
            ChapterListItem row = (ChapterListItem) itemView;
            row.setChapterName(item.title);
            row.setUnreadChapter(!item.read);
            row.setOnClickListener(new ChapterSelectionItemClickListener(this, item, item.rangeSelection));
        }
    }

    /**
     * A tap on a row: reports the title, the chapter and the row's position, with the range flag
     * the row was bound with. Nothing happens while no selection listener is set.
     */
    public static void onItemClick(BaseChapterListSelectionHolder holder, ChapterSelectionItem item, boolean rangeSelection, View view) {
        if (holder.selectionListener != null) {
            holder.selectionListener.onChaptersSelected(item.mangaId, item.chapterId, holder.getAdapterPosition(), rangeSelection);
        }
    }
}
