// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): ErrorLog.
package zalsavel;

import android.util.Log;

/**
 * Error log of the ad code, under the tag "Ads".
 */
public final class ErrorLog {
    private static final String TAG = "Ads";

    private ErrorLog() {
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
