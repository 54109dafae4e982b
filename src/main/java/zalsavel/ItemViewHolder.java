package zalsavel;

import android.support.v7.widget.RecyclerView;

/**
 * The item view is cardInfoView, and the binding is kept for later access.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
  public DownloadCardBindingBase itemBinding;

  public ItemViewHolder(DownloadCardBindingBase binding) {
    super(binding.cardInfoView);
    this.itemBinding = binding;
  }
}
