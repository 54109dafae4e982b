package zalsavel;

import android.support.v7.widget.OrientationHelper;
import android.view.View;

/**
 * Positions of a list's children along one axis (the list's orientation helper for that axis).
 */
public abstract class AxisHelper {
    private final OrientationHelper helper;

    protected AxisHelper(OrientationHelper helper) {
        this.helper = helper;
    }

    public int getStartAfterPadding() {
        return helper.getStartAfterPadding();
    }

    public int getTotalSpace() {
        return helper.getTotalSpace();
    }

    public int getEnd() {
        return helper.getEnd();
    }

    public int getDecoratedStart(View child) {
        return helper.getDecoratedStart(child);
    }

    public int getDecoratedMeasurement(View child) {
        return helper.getDecoratedMeasurement(child);
    }
}
