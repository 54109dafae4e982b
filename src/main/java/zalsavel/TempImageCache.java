/*
 * Lazily created singleton around an LruDiskCache of at most 50 MB in the app cache path. Callers
 * use only loadBitmap, which turns any miss, decode failure or I/O error into a null Bitmap.
 * Writes go through the public diskCache field directly.
 */
package zalsavel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Disk cache for temporary images, kept in the "temp-image-cache" directory.
 */

public final class TempImageCache {

    private static volatile TempImageCache instance;
    private static final Object lock = new Object();

    /**
     * Double-checked locking on the volatile field: the inner check under the lock stops two
     * racing threads from each opening the cache directory.
     */
    public static TempImageCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TempImageCache();
                }
            }
        }
        return instance;
    }

    /**
     * Field initializers run before the constructor body, so this path is already set when the
     * constructor opens the cache.
     */
    private String cacheDirPath = AppComponents.instance.component.pathProvider().getCachePath("temp-image-cache");
    public LruDiskCache diskCache;

    private TempImageCache() {
        // 50L * 1024 * 1024 is 52,428,800 bytes, computed in long arithmetic. If opening throws,
        // diskCache stays null, and from then on loadBitmap returns null for every key.
        try {
            // 50 MB limit
            diskCache = LruDiskCache.open(new File(cacheDirPath), 0, 1, 50L * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final Bitmap loadBitmap(String bitmapKey) {
        Bitmap bitmap = null;
        if (diskCache != null) {
            try {
                // A null entry means the key is not cached, and the method returns null.
                LruDiskCache.CacheEntry items = diskCache.get(bitmapKey);
                if (items != null) {
                    // Only the first stream of an entry is read, which fits the single value per
                    // entry requested at open.
                    InputStream inputStream = items.streams[0];
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    try {
                        bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                    } finally {
                        // Closed in finally so the entry stream is released even when decoding
                        // throws; that exception is then printed and null is returned.
                        bufferedInputStream.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
