/*
 * RecyclerView holder that only wraps its view, with no fields or binding.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
