/*
 * Reports storage use in whole megabytes (bytes divided by 1048576, truncated) and keeps a saved
 * figure in app preferences under storage-used.
 */
package zalsavel;

import android.content.Context;

import java.io.File;

public final class StorageUsage {
    private static final Logger logger = Logger.builder().tag("STORAGE").build();

    /**
     * Internal usage adds the files directory and the app's databases directory; e.g. 3,000,000
     * plus 1,000,000 bytes gives 3.
     */
    public static long getInternalStorageUsage(Context context) {
        String packageName = context.getPackageName();
        File file = new File("/data/data/" + packageName + "/databases");
        logger.debug("StorageManager", "Internal dir: " + context.getFilesDir().getAbsolutePath());
        return (FileUtils.getDirectorySize(new File(context.getFilesDir().getAbsolutePath())) + FileUtils.getDirectorySize(file)) / 1048576;
    }

    /**
     * The downloads path comes from storage preferences.
     */
    public static long getExternalStorageUsage() {
        String string = Injector.instance.component.getStoragePreferences().getString("downloads-storage");
        logger.debug("StorageManager", "External dir: " + string);
        return FileUtils.getDirectorySize(new File(string)) / 1048576;
    }

    public static long getSavedStorageUsage() {
        return AppPreferences.getLong("storage-used", 0);
    }

    public static void saveStorageUsage(long j) {
        AppPreferences.putLong("storage-used", j);
    }
}
