package zalsavel;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class FileCache {

    /**
     * Obtain file content from cache directory.
     *
     * @param fileName    The name of file.
     * @param maxDuration The max duration(in millisecond) that content is valid.
     * @return file content as String.
     */
    public static String readCache(String fileName, long maxDuration) {
        String result = null;
        try {
            Context context = AppComponents.instance.application.getContext();
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, fileName);
            long time = file.lastModified();
            long current = System.currentTimeMillis();
            // A missing file has a lastModified of 0, so its age is very large and it is normally
            // treated as stale. A file written 5000 ms ago with a maxDuration of 3600000 is read.
            if ((current - time) <= maxDuration) {
                result = FileUtils.readStreamToString(new FileInputStream(file));
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Write string content to cache directory.
     *
     * @param fileName The file name
     * @param data     The content.
     */
    public static void writeCache(String fileName, String data) {
        try {
            Context context = AppComponents.instance.application.getContext();
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, fileName);
            // Overwrites any existing content. Failures are dropped silently, and the text is
            // encoded with the platform charset.
            OutputStream stream = new FileOutputStream(file);
            try {
                stream.write(data.getBytes());
            } finally {
                stream.close();
            }
        } catch (Exception ignore) {
        }
    }

}
