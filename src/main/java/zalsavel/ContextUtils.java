package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Contexts for views made outside a layout (popups): the activity behind a wrapped context, which
 * carries the screen's theme.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context resolveContext(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return context;
    }
}
