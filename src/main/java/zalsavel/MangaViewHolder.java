/*
 * RecyclerView row rooted at the binding's textView, keeping the StringTextBinding public.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;

public final class MangaViewHolder extends RecyclerView.ViewHolder {
  public StringTextBinding binding;

  public MangaViewHolder(StringTextBinding binding) {
    super(binding.textView);
    this.binding = binding;
  }
}
