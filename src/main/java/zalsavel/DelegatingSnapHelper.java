/*
 * Snap helper whose snap-distance and snap-view decisions all come from a SnapDelegate built once
 * in the constructor from gravity, a scroll flag and a config; attaching binds the delegate before
 * the base class.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSnapHelper extends SnapHelperBase {

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        snapDelegate.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Kotlin null checks throw for a null layout manager or target view before the delegate is
        // called.
        Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
        Intrinsics.checkParameterIsNotNull(targetView, "targetView");
        return snapDelegate.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
        return snapDelegate.findSnapView(layoutManager);
    }

    private SnapDelegate snapDelegate;

    public DelegatingSnapHelper(int gravity, boolean allowScroll, SnapConfig config) {
        this.snapDelegate = new SnapDelegate(gravity, allowScroll, config);
    }

    /**
     * Empty type passed through unchanged to SnapDelegate.
     */
    public interface SnapConfig {
    }
}
