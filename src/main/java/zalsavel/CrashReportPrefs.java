package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the shared preferences used for crash reporting.
 */
public final class CrashReportPrefs {

    final SharedPreferences preferences;

    public CrashReportPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        preferences = context.getSharedPreferences("crashreport", 0);
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(byte marker) {
            this();
        }
    }

    static {
        new ConstructorMarker((byte) 0);
    }
}
