/*
 * Holds a weak reference to the current activity for static helpers, a shared BehaviorSubject for
 * orientation values, and a singleton that measures the navigation bar. setActivity must run
 * before getNavigationBarHeight can return anything but 0, because the measurement reads the
 * activity's configuration and window through the weak reference. The height comes from
 * DeviceUtils only in portrait with a visible bar, or in landscape on API 21 or later when the
 * bar's background view is wider than it is tall.
 */
package zalsavel;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;
import io.reactivex.subjects.BehaviorSubject;

public final class WeakActivityHolder {
    /**
     * Null until setActivity runs; because the reference is weak, get() may return null once the
     * activity is collected, and every reader has to handle that.
     */
    private static WeakReference<Activity> activityRef;
    public static final NavigationBarMetrics metrics = new NavigationBarMetrics();
    /**
     * A BehaviorSubject hands each new subscriber the latest value pushed into it, then every
     * later value.
     */
    private static final BehaviorSubject<Integer> orientationSubject = BehaviorSubject.create();

    public static final BehaviorSubject<Integer> getOrientationSubject() {
        return WeakActivityHolder.orientationSubject;
    }

    public static final WeakReference<Activity> getActivityRef() {
        return WeakActivityHolder.activityRef;
    }

    /**
     * Replaces the reference on every call, so only the most recently set activity is reachable.
     */
    public static final void setActivity(final Activity activity) {
        WeakActivityHolder.activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * A single shared instance is exposed through metrics, because the constructor is private.
     */
    public static final class NavigationBarMetrics {
        private NavigationBarMetrics() {
        }

        // Height of a visible navigation bar at the bottom of the screen, 0 when there is none.
        public final int getNavigationBarHeight() {
            final Activity activity;
            final WeakReference<Activity> activityRef = getActivityRef();
            if (activityRef != null) {
                activity = activityRef.get();
            } else {
                activity = null;
            }
            // Stays null when there is no live activity, resources or configuration, and a null
            // orientation leads to 0 below.
            Integer orientation = null;
            if (activity != null) {
                final Resources resources = activity.getResources();
                if (resources != null) {
                    final Configuration configuration = resources.getConfiguration();
                    if (configuration != null) {
                        orientation = configuration.orientation;
                    }
                }
            }
            // Portrait with a visible bar skips this block and returns the DeviceUtils height at
            // the end; every other case, including portrait without a bar, enters here.
            if (orientation == null || orientation != Configuration.ORIENTATION_PORTRAIT || !hasNavigationBar(activity)) {
                if (orientation == null || orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    return 0;
                }
                boolean barAtBottom;
                // Below API 21, or with no visible bar, a landscape screen reports 0.
                if (!hasNavigationBar(activity) || Build.VERSION.SDK_INT < 21) {
                    barAtBottom = false;
                } else {
                    View view = null;
                    Window window;
                    if (activity != null) {
                        window = activity.getWindow();
                    } else {
                        window = null;
                    }
                    if (window != null) {
                        final View decorView = window.getDecorView();
                        if (decorView != null) {
                            view = decorView.findViewById(android.R.id.navigationBarBackground);
                        }
                    }
                    if (view != null) {
                        barAtBottom = true;
                        // A bar wider than it is tall lies along the bottom: for example, a 1920
                        // by 126 pixel bar returns the DeviceUtils landscape height, while a 126
                        // by 1080 side bar returns 0.
                        return (barAtBottom && ((view.getHeight() < view.getWidth()) ? barAtBottom = true : (barAtBottom = false))) ? DeviceUtils.getNavigationBarHeight(orientation) : 0;
                    }
                }
                // Reached when the navigationBarBackground view cannot be found, and always yields
                // 0.
                barAtBottom = false;
                return barAtBottom ? 0 : 0;
            }
            return DeviceUtils.getNavigationBarHeight(orientation);
        }

        /**
         * True only on API 21 or later when the decor view holds a navigationBarBackground view
         * that is VISIBLE; a null activity, window or decor view gives false.
         */
        private static boolean hasNavigationBar(final Activity activity) {
            boolean b = false;
            if (Build.VERSION.SDK_INT >= 21) {
                Window window;
                if (activity != null) {
                    window = activity.getWindow();
                } else {
                    window = null;
                }
                if (window != null) {
                    final View decorView = window.getDecorView();
                    if (decorView != null) {
                        final View viewById = decorView.findViewById(android.R.id.navigationBarBackground);
                        if (viewById != null && viewById.getVisibility() == View.VISIBLE) {
                            b = true;
                        }
                    }
                }
            }
            return b;
        }
    }
}
