package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list of items shown by rows that a holder factory makes; each row binds its item.
 */
public class HolderItemAdapter<T> extends RecyclerView.Adapter<ItemRowHolder> {

    /**
     * Makes the rows of a list.
     */
    public interface HolderFactory {
        ItemRowHolder createViewHolder(ViewGroup parent, int viewType);
    }

    private final HolderFactory holderFactory;
    /**
     * Held as given; a change to it needs the matching notify call.
     */
    public final List<T> items;

    public HolderItemAdapter(HolderFactory holderFactory, List<T> items) {
        this.holderFactory = holderFactory;
        this.items = items;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holderFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
