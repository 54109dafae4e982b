/*
 * Collects static file, stream and device helpers: reading a stream into a string, copying
 * streams, deleting trees, sizing directories, listing cache files in name order, and checking
 * free space and total memory. Zipping a file or directory goes through instance methods.
 * copyWithProgress builds the Flowables whose work DirectoryCopyTask and FileCopyTask carry out,
 * each reporting fractions of a progress weight. Most helpers catch their own failures and print
 * or ignore them instead of throwing.
 */
package zalsavel;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;

import com.google.common.base.Strings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import io.reactivex.Flowable;
import io.reactivex.BackpressureStrategy;

public final class FileUtils {
    /**
     * Zero means not yet computed; after the first positive result, the value is reused for the
     * life of the process.
     */
    private static long cachedTotalMemMb = 0;

    /**
     * Reads 8 KB chunks until end of stream, then closes the stream. An IOException midway is
     * printed and the bytes read so far are returned; other throwables are rethrown after closing.
     * Bytes are decoded with the platform default charset.
     */
    public static String readStreamToString(InputStream inputStream) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            int bytes = inputStream.read(buffer);
            while (bytes != -1) {
                result.write(buffer, 0, bytes);
                bytes = inputStream.read(buffer);
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            try {
                inputStream.close();
            } catch (IOException e22) {
                e22.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                inputStream.close();
            } catch (IOException e222) {
                e222.printStackTrace();
            }
            throw th;
        }
        return result.toString();
    }

    /**
     * Copies in 1 KB chunks and then closes both streams. Any Exception is printed rather than
     * thrown, so callers cannot tell a partial copy from a full one; Errors are rethrown after
     * closing.
     */
    public static void copyStream(InputStream input, OutputStream output) {
        try {
            byte[] buf = new byte[1024];
            while (true) {
                int len = input.read(buf, 0, 1024);
                if (len == -1) {
                    break;
                }
                output.write(buf, 0, len);
            }
            try {
                input.close();
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            try {
                input.close();
                output.close();
            } catch (IOException e22) {
                e22.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                input.close();
                output.close();
            } catch (IOException e222) {
                e222.printStackTrace();
            }
            throw th;
        }
    }

    /**
     * Returns true only when every step finished without an exception. Any failure is printed and
     * returns false, and it may leave a partial archive at toLocation.
     */
    public final boolean zipFile(String path, String toLocation) {
        boolean result = false;
        File sourceFile = new File(path);
        try {
            ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(toLocation)));
            try {
                if (sourceFile.isDirectory()) {
                    // Entry names keep the directory's own name: for /a/b the parent /a has length
                    // 2, so /a/b/c.txt is stored as /b/c.txt.
                    addDirectoryToZip(zos, sourceFile, sourceFile.getParent().length());
                } else {
                    byte[] buffer = new byte[2048];
                    InputStream origin = new BufferedInputStream(new FileInputStream(path), 2048);
                    try {
                        // A single file's entry is named after the last '/'-separated segment of
                        // its path.
                        String[] split = path.split("/");
                        zos.putNextEntry(new ZipEntry(split.length == 0 ? "" : split[split.length - 1]));
                        while (true) {
                            int count = origin.read(buffer, 0, 2048);
                            if (count == -1) {
                                break;
                            }
                            zos.write(buffer, 0, count);
                        }
                    } finally {
                        closeQuietly(origin);
                    }
                }
                // Closing writes the archive's central directory, so the zip is complete only
                // after this call.
                zos.close();
            } finally {
                closeQuietly(zos);
            }
            result = true;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * Cuts every path by the same basePathLength, so names stay relative to the top directory's
     * parent. Directories get no entries of their own, so empty ones are left out. An unreadable
     * folder makes listFiles return null, and the resulting exception reaches zipFile, which
     * returns false.
     */
    private void addDirectoryToZip(ZipOutputStream zos, File folder, int basePathLength) throws IOException {
        for (File file : folder.listFiles()) {
            if (file.isDirectory()) {
                addDirectoryToZip(zos, file, basePathLength);
            } else {
                byte[] buffer = new byte[2048];
                String filePath = file.getPath();
                String suffix = filePath.substring(basePathLength);
                InputStream input = new BufferedInputStream(new FileInputStream(filePath), 2048);
                try {
                    zos.putNextEntry(new ZipEntry(suffix));
                    while (true) {
                        int count = input.read(buffer, 0, 2048);
                        if (count == -1) {
                            break;
                        }
                        zos.write(buffer, 0, count);
                    }
                } finally {
                    input.close();
                }
            }
        }
    }

    /**
     * Null is ignored, and an IOException from close is dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * A null or empty path does nothing. Any exception during deletion is swallowed, so a partial
     * delete goes unreported.
     */
    public static void deletePath(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                deleteRecursively(new File(path));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes everything inside path but keeps path itself; a plain file or a missing path has no
     * children and is left alone.
     */
    public static void deleteChildren(File path) {
        try {
            File[] children = path.listFiles();
            if (children != null) {
                for (File f : children) {
                    deleteRecursively(f);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Char code 46 is '.', and the last dot splits the name: "a.tar.gz" gives "gz", while
     * ".hidden" and "name." give "" because the dot is first or last.
     */
    public static String getFileExtension(String fileName) {
        int dot = fileName.lastIndexOf(46);
        return (dot <= 0 || dot >= fileName.length() - 1) ? "" : fileName.substring(dot + 1);
    }

    // Sorts files by their name padded to 10 characters, then strips that prefix again.
    public static List<String> listCachedFiles(File cacheLocation) {
        List<String> result = new ArrayList();
        if (cacheLocation.listFiles() != null) {
            for (File file : cacheLocation.listFiles()) {
                if (!(file.isDirectory() || "temp".equals(getFileExtension(file.getName())))) {
                    result.add(Strings.padStart(file.getName(), 10, '0') + '\0' + file.getPath());
                }
            }
            Collections.sort(result);
            for (int i = 0; i < result.size(); i++) {
                // Removes the sort key and its separator again.
                result.set(i, ((String) result.get(i)).substring(((String) result.get(i)).indexOf('\0') + 1));
            }
        }
        return result;
    }

    /**
     * Children are removed first because File.delete fails on a non-empty directory; failed
     * deletes are not reported. A null from listFiles throws here, and the public callers swallow
     * that exception.
     */
    private static void deleteRecursively(File f) {
        if (f.isDirectory()) {
            for (File child : f.listFiles()) {
                deleteRecursively(child);
            }
        }
        f.delete();
    }

    /**
     * Adds file lengths recursively; a missing directory, a plain file or an unreadable folder
     * contributes 0.
     */
    public static long getDirectorySize(File directory) {
        long size = 0;
        if (directory.exists()) {
            File[] listFiles = directory.listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    if (listFiles[i].isDirectory()) {
                        size += getDirectorySize(listFiles[i]);
                    } else {
                        size += listFiles[i].length();
                    }
                }
            }
        }
        return size;
    }

    @TargetApi(18)
    public static long getAvailableSpaceMb(String path) {
        StatFs stat = new StatFs(path);
        return (stat.getBlockSizeLong() * stat.getAvailableBlocksLong()) / 1048576;
    }

    /**
     * True when the rounded-down free megabytes reach the threshold; 99.9 MB free against a
     * threshold of 100 gives false.
     */
    public static boolean hasEnoughSpace(long considerInsufficientLess, String path) {
        StatFs stat = new StatFs(path);
        return ((stat.getBlockSizeLong() * stat.getAvailableBlocksLong()) / 1048576) >= considerInsufficientLess;
    }

    /**
     * A thread with no Looper gets null from myLooper and so returns false.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Nothing is copied until the returned Flowable is subscribed. The excluded names filter only
     * the top directory's entries. BUFFER keeps every progress value for subscribers that fall
     * behind.
     */
    public static Flowable<Float> copyWithProgress(File sourceFile, File targetFile, float progressWeight, Set<String> excludedFilesFromSource) {
        Flowable flowable;
        if (sourceFile.isDirectory()) {
            flowable = Flowable.create(new DirectoryCopyTask(targetFile, sourceFile, excludedFilesFromSource, progressWeight), BackpressureStrategy.BUFFER);
        } else {
            String sourceFileAbsolutePath = sourceFile.getAbsolutePath();
            String targetFileAbsolutePath = targetFile.getAbsolutePath();
            flowable = Flowable.create(new FileCopyTask(sourceFileAbsolutePath, targetFileAbsolutePath, progressWeight), BackpressureStrategy.BUFFER);
        }
        return flowable;
    }

    @TargetApi(16)
    public static long getTotalMemoryMb(Context context) {
        if (cachedTotalMemMb <= 0) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            cachedTotalMemMb = memInfo.totalMem / 1048576;
        }
        return cachedTotalMemMb;
    }
}
