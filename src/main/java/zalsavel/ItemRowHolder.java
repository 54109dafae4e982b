package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list row that shows one item of a HolderItemAdapter.
 */
public abstract class ItemRowHolder extends RecyclerView.ViewHolder {

    public ItemRowHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows item in the row; rows are reused, so every bind sets all of the row's state.
     */
    public abstract void bind(Object item);
}
