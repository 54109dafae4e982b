/*
 * A PagerSnapHelper that accepts only a linear, non-grid layout manager and routes snap-distance
 * and snap-view decisions to a SnapDelegate created from the gravity. Attaching checks the layout
 * manager, then attaches the delegate, then the pager base.
 */
package zalsavel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class GravityPagerSnapHelper extends PagerSnapHelper {

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // A null RecyclerView skips the check and reaches both attach calls; a layout manager that
        // is not linear, or is a GridLayoutManager (itself a LinearLayoutManager subclass), is
        // rejected.
        if (recyclerView != null && (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            throw new IllegalStateException("GravityPagerSnapHelper needs a RecyclerView with a LinearLayoutManager");
        } else {
            helper.attachToRecyclerView(recyclerView);
            super.attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
        Intrinsics.checkParameterIsNotNull(targetView, "targetView");
        return helper.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
        return helper.findSnapView(layoutManager);
    }

    private final SnapDelegate helper;

    /**
     * Private; reached only through the four-argument constructor, which always passes false and
     * null.
     */
    private GravityPagerSnapHelper(int gravity, boolean allowScroll, DelegatingSnapHelper.SnapConfig config) {
        this.helper = new SnapDelegate(gravity, allowScroll, config);
    }

    // Only the gravity is used; the other arguments are replaced by false and null.
    public GravityPagerSnapHelper(int gravity, boolean allowScroll, DelegatingSnapHelper.SnapConfig config, int defaultsMask) {
        this(gravity, false, null);
    }
}
