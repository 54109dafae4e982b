/*
 * Static helpers that choose drawables, colors and styles by theme. getBackIcon takes dark mode
 * from its argument, and tintSwitchTrack picks colors from the current context's styled
 * attributes. tintSwitchTrackNeutral and createThemedContext read 'app-theme-config-value' from
 * AppPreferences and treat 1 as dark, with 0 as the default.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.ContextThemeWrapper;
import android.widget.Switch;

import com.zalsavel.mangarock.android.app.R;

/**
 * Helper class for theme-related resource operations.
 */
public final class ThemeResourceHelper {

    /**
     * Get appropriate back navigation icon based on theme.
     */
    public static Drawable getBackIcon(boolean isDarkTheme) {
        // The drawable is resolved against the application context from the injector, not against
        // any caller's context.
        Context context = Injector.instance.appModule.context();
        if (!isDarkTheme) {
            return ContextCompat.getDrawable(context, R.drawable.vector_ic_nav_back_light);
        }
        return ContextCompat.getDrawable(context, R.drawable.vector_ic_nav_back_dark);
    }

    /**
     * Tint switch track color based on theme.
     */
    public static void tintSwitchTrack(Switch switchView, Boolean isEnabled) {
        // isEnabled is a boxed Boolean that is unboxed here, so null throws a
        // NullPointerException.
        if (isEnabled) {
            Drawable trackDrawable = switchView.getTrackDrawable();
            Context context = switchView.getContext();
            TypedArray attributes = context.obtainStyledAttributes(R.styleable.MRStyle);
            // Reads index 30 of the MRStyle attribute array and falls back to primary_light_mr
            // when the theme leaves it unset.
            int color = attributes.getColor(30, ContextCompat.getColor(context, R.color.primary_light_mr));
            // The TypedArray is recycled as soon as the color is read, before the filter is
            // applied, so it goes back to the framework's pool.
            attributes.recycle();
            // SRC_IN paints the track in the single color while keeping the drawable's own alpha
            // shape.
            trackDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            Drawable trackDrawable = switchView.getTrackDrawable();
            Context context = switchView.getContext();
            TypedArray attributes = context.obtainStyledAttributes(R.styleable.MRStyle);
            // The off state reads index 35 instead, with text_secondary_light as the fallback.
            int color = attributes.getColor(35, ContextCompat.getColor(context, R.color.text_secondary_light));
            attributes.recycle();
            trackDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Tint switch track color for neutral state based on theme.
     */
    public static void tintSwitchTrackNeutral(Switch switchView) {
        // Any stored value other than 1, including the default 0, selects the light color.
        boolean isDark = AppPreferences.getInt("app-theme-config-value", 0) == 1;
        switchView.getTrackDrawable().setColorFilter(
                isDark ? ContextCompat.getColor(switchView.getContext(), R.color.neutral5_dark)
                       : ContextCompat.getColor(switchView.getContext(), R.color.neutral5_light),
                PorterDuff.Mode.SRC_IN);
    }

    /**
     * Create context wrapper with theme style.
     * Used for dialogs and menus.
     */
    public static ContextThemeWrapper createThemedContext(Context context) {
        boolean isDark = AppPreferences.getInt("app-theme-config-value", 0) == 1;
        if (isDark) {
            return new ContextThemeWrapper(context,
                    Build.VERSION.SDK_INT < 21 ? R.style.MenuNinetyDark : android.R.style.ThemeOverlay_Material_Dark);
        }
        return new ContextThemeWrapper(context,
                Build.VERSION.SDK_INT < 21 ? R.style.MenuNinetyLight : android.R.style.ThemeOverlay_Material_Light);
    }
}
