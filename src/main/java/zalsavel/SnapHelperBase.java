package zalsavel;

import android.support.v7.widget.LinearSnapHelper;

/**
 * Base of the app's snap helpers: a list it is attached to settles with the item nearest its
 * centre snapped into place.
 */
public abstract class SnapHelperBase extends LinearSnapHelper {
}
