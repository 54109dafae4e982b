package zalsavel;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One change to the pages a reader's list shows: pages inserted, updated or deleted at offset,
 * all pages set (INIT) or cleared, or the decorations redrawn.
 */
public final class PageChange {
    public ChangeType action = ChangeType.INIT;
    public int offset;
    /** The number of pages deleted. */
    public int count;
    public final ArrayList<ReaderPage> pages = new ArrayList<>();

    /**
     * Applies the change to the list's pages and tells the adapter.
     */
    public void dispatch(RecyclerView recyclerView, List<ReaderPage> listPages, RecyclerView.Adapter<?> adapter) {
        switch (action) {
            case INIT:
                listPages.clear();
                listPages.addAll(pages);
                adapter.notifyDataSetChanged();
                break;
            case INSERT:
                listPages.addAll(offset, pages);
                adapter.notifyItemRangeInserted(offset, pages.size());
                break;
            case UPDATE:
                for (int i = 0; i < pages.size(); i++) {
                    listPages.set(offset + i, pages.get(i));
                }
                adapter.notifyItemRangeChanged(offset, pages.size());
                break;
            case DELETE:
                for (int i = 0; i < count; i++) {
                    listPages.remove(offset);
                }
                adapter.notifyItemRangeRemoved(offset, count);
                break;
            case CLEAR:
                listPages.clear();
                adapter.notifyDataSetChanged();
                break;
            case REFRESH_DECORATIONS:
                recyclerView.invalidateItemDecorations();
                break;
        }
    }
}
