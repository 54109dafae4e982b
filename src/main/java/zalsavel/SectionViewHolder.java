package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A section header row of a sectioned list, bound to its section.
 */
public abstract class SectionViewHolder extends RecyclerView.ViewHolder {
    public SectionViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);
}
