/*
 * ViewHolder that adds nothing to RecyclerView's own, for rows whose view needs no binding.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
  public PlainViewHolder(View view) {
    super(view);
  }
}
