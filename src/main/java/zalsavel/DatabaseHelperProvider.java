package zalsavel;

import android.content.Context;

/**
 * Holds the one app database helper, made on first use with the application context.
 */
public final class DatabaseHelperProvider {
    private static DatabaseHelper helper;

    private DatabaseHelperProvider() {
    }

    public static synchronized DatabaseHelper get(Context context) {
        if (helper == null) {
            helper = new AppDatabaseHelper(context.getApplicationContext());
        }
        return helper;
    }
}
