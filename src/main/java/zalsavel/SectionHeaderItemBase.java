package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Makes the rows of one view type of a sectioned list. itemSize is the row's estimated height in
 * pixels, which the list uses before the row is laid out.
 */
public abstract class SectionHeaderItemBase {
    public int itemSize;

    protected SectionHeaderItemBase(int itemSize) {
        this.itemSize = itemSize;
    }

    public abstract RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent);
}
