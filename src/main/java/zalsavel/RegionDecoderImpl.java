/*
 * Decodes rectangular parts of an image file with Android's BitmapRegionDecoder. open must succeed
 * before decodeRegion can work, and recycle ends the decoder's life. A fair read-write lock lets
 * decodes share the decoder on API 21 and up while recycle waits for them to finish; below API 21
 * every decode is serialized. Each decode first reads the region's output size, asks the optional
 * Glide BitmapPool for a reusable bitmap of that size and config, then decodes and returns a
 * mutable bitmap.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;

import java.io.InputStream;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class RegionDecoderImpl implements ImageRegionDecoder
{
    // Keeps the decoder from being recycled while a region is decoded. Below API 21 decoding
    // takes the write lock, so decodes never run at the same time there.
    private final ReadWriteLock lock;
    private final Bitmap.Config config;
    private BitmapRegionDecoder decoder;

    public RegionDecoderImpl()
    {
        // true makes the lock fair, so a waiting recycle is not starved by a steady stream of
        // read-locked decodes.
        this.lock = new ReentrantReadWriteLock(true);
        // Every decode and every copy uses ARGB_8888, which takes four bytes per pixel.
        this.config = Bitmap.Config.ARGB_8888;
    }

    @Override
    public final Point open(Context context, String strUri)
            throws Exception
    {
        InputStream stream = null;
        try
        {
            stream = context.getContentResolver().openInputStream(Uri.parse("file:///" +
                    strUri));
            // false means the decoder does not share the stream, which is why the stream can be
            // closed right after this call.
            this.decoder = BitmapRegionDecoder.newInstance(stream, false);
        }
        finally
        {
            // Close failures are ignored; a failure to open or decode still propagates once the
            // stream is closed.
            if (stream != null)
                try
                {
                    stream.close();
                }
                catch (Exception e)
                {
                }
        }
        // Returns the full image size in pixels.
        return new Point(decoder.getWidth(), decoder.getHeight());
    }

    @Override
    public final Bitmap decodeRegion(final Rect region, final int sampleSize, final BitmapPool pool)
    {
        // The lock kind depends on the SDK level: the write lock makes decodes exclusive below API
        // 21, while the read lock lets decodes overlap from API 21 up.
        if (Build.VERSION.SDK_INT < 21)
        {
            lock.writeLock().lock();
        }
        else
        {
            lock.readLock().lock();
        }
        try
        {
            // The check is made under the lock, so recycle cannot clear the decoder between this
            // check and the decode.
            if (decoder == null || decoder.isRecycled())
            {
                throw new IllegalStateException("Cannot decode region after decoder has been recycled");
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            // The bounds-only pass fills outWidth and outHeight without allocating pixel memory.
            options.inJustDecodeBounds = true;
            decoder.decodeRegion(region, options);
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = config;


            if (pool != null)
            {
                // getDirty may return null when no suitable bitmap is pooled; the decoder then
                // allocates a new one.
                Bitmap reuse = pool.getDirty(options.outWidth, options.outHeight, config);
                if (reuse != null)
                {
                    options.inBitmap = reuse;
                }
            }

            // Switching off bounds-only mode makes the second call produce real pixels, reusing
            // inBitmap when it was set.
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decoder.decodeRegion(region, options);
            if (bitmap == null)
            {
                throw new RuntimeException("Skia image decoder returned null bitmap - image " +
                        "format may not be supported");
            }
            if (bitmap.isMutable())
            {
                return bitmap;
            }
            // Callers get a mutable bitmap; an immutable result is copied and the original recycled.
            Bitmap mutableCopy = bitmap.copy(config, true);
            bitmap.recycle();
            return mutableCopy;
        }
        finally
        {
            // Releases the same lock kind acquired above, because the SDK check gives the same
            // answer both times.
            if (Build.VERSION.SDK_INT < 21)
            {
                lock.writeLock().unlock();
            }
            else
            {
                lock.readLock().unlock();
            }
        }
    }

    @Override
    public final synchronized boolean isReady()
    {
        return decoder != null && !decoder.isRecycled();
    }

    @Override
    public final synchronized void recycle()
    {
        // Taking the write lock waits for every decode in progress to finish, so the decoder is
        // never recycled while a decode is running.
        lock.writeLock().lock();
        try
        {
            if (decoder != null)
            {
                decoder.recycle();
                // Setting the field to null makes later decodes throw IllegalStateException and
                // isReady return false; a second recycle call does nothing.
                decoder = null;
            }
        }
        finally
        {
            lock.writeLock().unlock();
        }
    }
}
