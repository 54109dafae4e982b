package zalsavel;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * A snap helper that follows the list it is attached to: the list settles with the item nearest
 * its centre snapped into place.
 */
public abstract class SnapScrollHelper extends LinearSnapHelper {
    /**
     * Attaches to the list (null detaches); an error when the list has another fling listener.
     */
    public void attachTo(RecyclerView recyclerView) throws IllegalStateException {
        attachToRecyclerView(recyclerView);
    }
}
