package zalsavel;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

/**
 * Child positions along a list's vertical axis.
 */
public final class VerticalAxisHelper extends AxisHelper {
    public VerticalAxisHelper(RecyclerView.LayoutManager layoutManager) {
        super(OrientationHelper.createVerticalHelper(layoutManager));
    }
}
