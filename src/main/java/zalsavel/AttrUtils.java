package zalsavel;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads values of theme attributes.
 */
public final class AttrUtils {
    private AttrUtils() {
    }

    /**
     * The dimension the theme gives the attribute, in pixels, or the default dimension resource
     * when the theme does not set it.
     */
    public static float resolveDimension(Context context, int attr, int defaultDimenRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type == TypedValue.TYPE_DIMENSION) {
            return value.getDimension(context.getResources().getDisplayMetrics());
        }
        return context.getResources().getDimension(defaultDimenRes);
    }
}
