package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a catalog grid. It holds the cells of the last CatalogResult; subclasses make and
 * bind the views of each view type (see CatalogItem).
 */
public abstract class CatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SectionHolder sectionHolder = new SectionHolder();
    protected List<CatalogItem> items = new ArrayList<>();

    public void setResult(CatalogResult result) {
        items = result == null ? new ArrayList<CatalogItem>() : result.items;
        sectionHolder.sectionedList = result == null ? null : result.sectionList;
        notifyDataSetChanged();
    }

    /** The cell at that position, or null when it is out of range. */
    public CatalogItem getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    /**
     * The sectioned list shown now, and the view that shows the header of the top section over
     * the grid.
     */
    public static class SectionHolder {
        public SectionList sectionedList;
        public View view;

        public void bind(View view) {
            this.view = view;
        }
    }
}
