// Stand-in for Google Mobile Ads' internal logger: errors go to logcat under the tag "Ads".
package zalsavel;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
