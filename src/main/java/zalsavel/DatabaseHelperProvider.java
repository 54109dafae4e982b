package zalsavel;

import android.content.Context;

/**
 * Holds the one app database helper, made on first use with the application context (made again
 * for another Application, as each test run in one process has).
 */
public final class DatabaseHelperProvider {
    private static DatabaseHelper helper;
    private static Context application;

    private DatabaseHelperProvider() {
    }

    public static synchronized DatabaseHelper get(Context context) {
        if (helper == null || application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            helper = new AppDatabaseHelper(application);
        }
        return helper;
    }
}
