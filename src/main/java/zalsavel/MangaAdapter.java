package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a manga grid (see BaseMangaGridFragment): it holds the grid's rows, which are title
 * cells and full-width rows, and tells the grid how many columns each row takes.
 */
public abstract class MangaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    protected List<Object> items;
    public MangaItemListener itemListener;

    public MangaAdapter(Context context, List<Object> items, MangaItemListener itemListener) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<Object>();
        this.itemListener = itemListener;
    }

    public void setItems(List<Object> items) {
        this.items = items != null ? items : new ArrayList<Object>();
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Number of the grid's spanCount columns the row at that position takes. */
    public abstract int getSpanSize(int position, int spanCount);
}
