/*
 * RecyclerView row whose root view is the binding's textView. The binding stays public in
 * chapterBinding.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;

public final class ChapterViewHolder2 extends RecyclerView.ViewHolder {
  public ViewModelTextBinding chapterBinding;

  public ChapterViewHolder2(ViewModelTextBinding binding) {
    super(binding.textView);
    this.chapterBinding = binding;
  }
}
