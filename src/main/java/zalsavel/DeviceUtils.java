/*
 * Reads display, navigation-bar and rotation facts from the application context held by Injector,
 * and has two lookup helpers. All methods are static and share no state. Navigation-bar sizes come
 * from platform dimension resources found by name, with a density-scaled default when the name is
 * not found. findActivity unwraps context wrappers, and pickLocalizedValue picks a map entry by
 * the app-language feature flag.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Map;

public final class DeviceUtils {

    /**
     * Converts the shorter side from pixels to dp as px * 160 / dpi with integer division; 1080 px
     * at 420 dpi gives 411, so the screen counts as small.
     */
    public static boolean isSmallScreen() {
        Context context = Injector.instance.getContext();
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // smallest screen width in dp below 600
        return Math.min(metrics.widthPixels, metrics.heightPixels) * 160 / metrics.densityDpi < 600;
    }

    public static int getNavigationBarWidth() {
        // The fallback is 42 dp rounded to pixels; at density 2.625 that is 110.25, which rounds
        // to 110. getIdentifier returns 0 when the platform has no such dimension.
        int defaultWidth = Math.round(42.0F * Injector.instance.getContext().getResources().getDisplayMetrics().density);
        int navWidth = Injector.instance.getContext().getResources()
                .getIdentifier("navigation_bar_width", "dimen", "android");
        if (navWidth > 0) {
            return Injector.instance.getContext().getResources().getDimensionPixelSize(navWidth);
        }
        return defaultWidth;

    }

    public static int getNavigationBarHeight(int orientation) {
        Context context = Injector.instance.getContext();
        Resources resources = context.getResources();
        // The fallback is 40 dp in pixels, for example 120 at density 3.0; it is used when the
        // chosen dimension name is not found.
        int defaultHeight = Math.round(40.0F * context.getResources().getDisplayMetrics().density);
        int navHeight;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            navHeight = resources.getIdentifier("navigation_bar_height_landscape", "dimen", "android");
        } else {
            navHeight = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        }
        if (navHeight > 0) {
            return resources.getDimensionPixelSize(navHeight);
        }
        return defaultHeight;
    }

    public static boolean hasNavigationBar() {
        boolean hasMenuKey;
        Resources resources = Injector.instance.getContext().getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // An id of 0 means the platform resource is absent, and the short-circuit then skips
        // getBoolean, which would fail on that id.
        hasMenuKey = id > 0 && resources.getBoolean(id);
        return Build.VERSION.SDK_INT >= 19 && hasMenuKey;
    }

    public static boolean isReverseLandscape() {
        WindowManager windowManager = (WindowManager) Injector.instance.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        // Rotation is read only on versions after N; older versions, like a missing WindowManager,
        // report false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            int rotation = windowManager.getDefaultDisplay().getRotation();
            return rotation == Surface.ROTATION_270;
        }
        return false;
    }

    /**
     * Follows getBaseContext through ContextWrapper layers until an Activity appears; a null
     * context, or a context that is neither, gives null.
     */
    public static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }

        return null;
    }

    public static String pickLocalizedValue(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        // Returns the value for the preferred language if present, otherwise the "en" value, which
        // is null when "en" is also missing.
        String prefLang = Workspace.getInstance().featureFlags.getString("app-language");
        if (map.containsKey(prefLang)) {
            return map.get(prefLang);
        }

        return map.get("en");
    }
}
