/*
 * Click handler for a row of the chapter selection list: it forwards the row's holder and item,
 * the range-selection flag fixed when the listener was made, and the clicked view to the static
 * BaseChapterListSelectionHolder.onItemClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionHolder;

public final class ChapterSelectionItemClickListener implements View.OnClickListener {

    private final BaseChapterListSelectionHolder holder;
    private final ChapterSelectionItem item;
    private final boolean rangeSelection;

    public ChapterSelectionItemClickListener(BaseChapterListSelectionHolder holder, ChapterSelectionItem item, boolean rangeSelection) {
        this.holder = holder;
        this.item = item;
        this.rangeSelection = rangeSelection;
    }

    @Override
    public final void onClick(View view) {
        BaseChapterListSelectionHolder.onItemClick(this.holder, this.item, rangeSelection, view);
    }
}
