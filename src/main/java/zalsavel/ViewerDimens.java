package zalsavel;

import android.util.DisplayMetrics;

/**
 * The size of the reader's viewport, which fills the screen: the pages are laid out against it.
 * A page is fit to the viewer width (scale factor 1) unless its whole height fits the screen.
 */
public final class ViewerDimens {
    public static final Companion Companion = new Companion();

    private ViewerDimens() {
    }

    private static DisplayMetrics metrics() {
        return Injector.instance.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getViewerWidth() {
        return getScreenWidth();
    }

    public static int getViewerHeight() {
        return getScreenHeight();
    }

    public static int viewWidth() {
        return getScreenWidth();
    }

    public static int viewHeight() {
        return getScreenHeight();
    }

    public static int width() {
        return getScreenWidth();
    }

    public static int height() {
        return getScreenHeight();
    }

    /** The viewer's size along its scrolling axis (the screen height), as the landing page logs it. */
    public static int getSize() {
        return getScreenHeight();
    }

    /** The width of one page of the horizontal reader: one screen. */
    public static int getHorizontalPageWidth() {
        return getScreenWidth();
    }

    /** The smallest part of the viewer width a page that is taller than the screen is shown at. */
    public static float getScaleFactor() {
        return 1.0f;
    }

    /** Whether pages taller than the screen are shrunk to fit its height. */
    public static boolean isFitWidth() {
        return false;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
