/*
 * An AxisHelper built on the support library's horizontal OrientationHelper for the given layout
 * manager.
 */
package zalsavel;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

/**
 * Child positions along a list's horizontal axis.
 */
public final class HorizontalAxisHelper extends AxisHelper {
    public HorizontalAxisHelper(RecyclerView.LayoutManager layoutManager) {
        super(OrientationHelper.createHorizontalHelper(layoutManager));
    }
}
