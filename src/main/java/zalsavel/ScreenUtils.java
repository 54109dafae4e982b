package zalsavel;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes that follow the screen.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Number of title columns that fit the screen width: about 110dp each, at least 3. */
    public static int getColumnCount(Context context) {
        if (context == null) {
            return 3;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float widthDp = metrics.widthPixels / metrics.density;
        return Math.max(3, (int) (widthDp / 110));
    }
}
