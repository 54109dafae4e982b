package zalsavel;

import java.io.File;

/**
 * Sizes of files on disk.
 */
public final class FileSizeUtils {
    private FileSizeUtils() {
    }

    /**
     * The size of a file, or of everything under a directory; 0 when it does not exist.
     */
    public static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0L;
        }
        long size = 0L;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}
