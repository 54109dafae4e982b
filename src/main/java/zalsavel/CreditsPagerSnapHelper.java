package zalsavel;

import android.support.v7.widget.PagerSnapHelper;

/**
 * Snaps the credits browser to one page at a time.
 */
public final class CreditsPagerSnapHelper extends PagerSnapHelper {
}
