package zalsavel;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The More tab's list. Each row's layout is its view type; a new list is diffed against the shown
 * one, so only the rows that changed are bound again.
 */
public final class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.ViewHolder> {
    private final FragmentHolderImpl component;
    private List<MoreItem> items = new ArrayList<>();
    /**
     * Subscriptions the rows make while bound (the sync row follows sync events); ended when the
     * adapter leaves its RecyclerView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MoreAdapter(FragmentHolderImpl component) {
        this.component = component;
    }

    /**
     * Shows a copy of newItems. Rows of the same class and title are the same row; a row whose
     * fields changed (equals) is bound again.
     */
    public void setItems(List<? extends MoreItem> newItems) {
        final List<MoreItem> oldItems = items;
        final List<MoreItem> next = new ArrayList<MoreItem>(newItems);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return next.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                MoreItem oldItem = oldItems.get(oldPosition);
                MoreItem newItem = next.get(newPosition);
                return oldItem.getClass() == newItem.getClass() && oldItem.getTitleRes() == newItem.getTitleRes();
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).equals(next.get(newPosition));
            }
        });
        items = next;
        diff.dispatchUpdatesTo(this);
    }

    public List<MoreItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the row's layout id.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType,
                parent, false, component);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MoreItem item = items.get(position);
        item.setDisposables(disposables);
        item.bindView(holder.binding);
        holder.binding.executePendingBindings();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        disposables.clear();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
