// Stand-in for the MoPub SDK's MoPubLog: writes to the Android log.
package com.mopub.common.logging;

import android.util.Log;

public class MoPubLog {
    public static void w(String message, Throwable throwable) {
        Log.w("MoPub", message, throwable);
    }
}
