package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A sectioned list. A row that is a DownloadTarget of a type with a factory (addFactory) is made by
 * that factory (a title, a progress card, a section count ...); every other row is an item, whose
 * holder the subclass makes. Each holder is bound to its row.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The view type of an item row. */
    public static final int TYPE_ITEM = -2;

    private final Context context;
    private final SparseArray<SectionHeaderItemBase> factories = new SparseArray<>();
    protected final List<Object> items = new ArrayList<>();

    public ItemAdapter(Context context, Page page, ItemSource itemSource) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Rows of the view type are made by the factory. */
    public void addFactory(int viewType, SectionHeaderItemBase factory) {
        factories.put(viewType, factory);
    }

    /** The holder of an item row. */
    public abstract ItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent);

    /** The number of header rows. */
    public abstract int getHeaderCount();

    /** The estimated height of a row of the view type: its factory's, 0 for the others. */
    public int getItemHeight(int itemViewType) {
        SectionHeaderItemBase factory = factories.get(itemViewType);
        return factory != null ? factory.itemSize : 0;
    }

    /** Shows the rows. */
    public void setItems(List<?> rows) {
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof DownloadTarget && factories.get(((DownloadTarget) item).type) != null) {
            return ((DownloadTarget) item).type;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SectionHeaderItemBase factory = factories.get(viewType);
        if (factory != null) {
            return factory.createViewHolder(parent.getContext(), parent);
        }
        return createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).bind(items.get(position));
        }
    }
}
