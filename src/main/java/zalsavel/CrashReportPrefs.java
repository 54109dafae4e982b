package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the shared preferences used for crash reporting.
 */
public final class CrashReportPrefs {

    final SharedPreferences preferences;

    public CrashReportPrefs(Context context) {
        // Only this app can read the file.
        preferences = context.getSharedPreferences("crashreport", Context.MODE_PRIVATE);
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
