/*
 * Loads the fabricjni native library once through SoLoader, wrapping the load in a systrace
 * section and in React load-start and load-end markers.
 */
package zalsavel;

import android.os.Build;
import android.os.Trace;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.soloader.SoLoader;

/** Public API for loading the native JNI library for Fabric. */
public final class FabricLibLoader {

    /**
     * Set before the load runs, so later calls return at once even if loadLibrary threw.
     */
    private static boolean loaded = false;

    /** Load libfabricjni.so */
    public static void loadFabricSo() {
        if (!loaded) {
            loaded = true;
            // Trace sections need API 18, and the same check guards endSection so begin and end
            // stay paired.
            if (Build.VERSION.SDK_INT >= 18) {
                Trace.beginSection("FabricSoLoader.staticInit::load:fabricjni");
            }

            ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_SO_FILE_START);
            SoLoader.loadLibrary("fabricjni");
            ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_SO_FILE_END);

            if (Build.VERSION.SDK_INT >= 18) {
                Trace.endSection();
            }
        }
    }
}
