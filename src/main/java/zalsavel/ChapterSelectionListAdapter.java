/*
 * List adapter for chapter selection screens with section headers enabled. Chapter rows are built
 * in createItemHolder, and each one receives the current selectionListener. Header rows use the
 * chapter header layout, and item type 5 is served by a SectionHeaderItem that carries the click
 * listener given to the constructor.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.UniversalSectionItemHolder;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionHolder;

public class ChapterSelectionListAdapter extends BaseListAdapter {

    protected ChapterRangeListener selectionListener;

    public ChapterSelectionListAdapter(Context context, ChapterListData data, ListCallbacks callbacks, View.OnClickListener clickListener) {
        super(context, data, callbacks);
        setHeadersEnabled(true);

        final SectionHeaderItem item = new SectionHeaderItem(context);
        item.clickListener = clickListener;
        this.registerItemType(5, item);
    }

    @Override
    public final int getPrefixCount() {
        return 0;
    }

    @Override
    public ItemViewHolder createItemHolder(LayoutInflater inflater, ViewGroup parent) {
        final BaseChapterListSelectionHolder itemHolder = new BaseChapterListSelectionHolder(inflater.inflate(R.layout.v3_item_manga_info_chapter_view, parent, false));
        // The listener is handed over when the holder is created, so setSelectionListener must run
        // before rows are built if they are to report picks.
        itemHolder.setSelectionListener(selectionListener);
        return itemHolder;
    }

    @Override
    public final HeaderViewHolder createHeaderHolder(LayoutInflater inflater, ViewGroup parent) {
        return new UniversalSectionItemHolder(inflater.inflate(R.layout.v3_item_header_chapter, parent, false));
    }

    @Override
    public final int getItemOffset(int itemType) {
        // Item type -1 gets no offset, -3 gets the 44dp dimension, and every other type falls back
        // to the base adapter.
        return itemType == -1 ? 0
                : itemType == -3 ? getContext().getResources().getDimensionPixelSize(R.dimen.common_dimen_44dp)
                : super.getItemOffset(itemType);
    }

    public final void setSelectionListener(ChapterRangeListener listener) {
        this.selectionListener = listener;
    }
}
