package zalsavel;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * Makes a side-scrolling list settle on an item when a fling ends.
 */
public final class RecyclerHelper {
    public final void attach(RecyclerView recyclerView) {
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
    }
}
