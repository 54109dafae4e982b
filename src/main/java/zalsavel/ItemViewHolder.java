package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a sectioned list, bound to its item. Made from a card binding, the item view is
 * cardInfoView, and the binding is kept for later access. T is what the row reports its taps to.
 */
public class ItemViewHolder<T> extends RecyclerView.ViewHolder {
  public DownloadCardBindingBase itemBinding;

  public ItemViewHolder(DownloadCardBindingBase binding) {
    super(binding.cardInfoView);
    this.itemBinding = binding;
  }

  public ItemViewHolder(View itemView) {
    super(itemView);
  }

  /** Shows the item. */
  public void bind(Object item) {
  }

  /** Shows the item, checked or not and highlighted or not. */
  public void bind(Object item, boolean selected, boolean highlighted) {
    bind(item);
  }
}
