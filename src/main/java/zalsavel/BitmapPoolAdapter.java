/*
 * Lets the GIF decoder borrow and return frame bitmaps through a shared BitmapPool.
 */
package zalsavel;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.gifdecoder.GifDecoder;

final class BitmapPoolAdapter implements GifDecoder.BitmapProvider
{
    private final BitmapPool pool;

    public BitmapPoolAdapter(BitmapPool pool)
    {
        this.pool = pool;
    }

    @Override
    public final Bitmap obtain(int width, int height, Bitmap.Config config)
    {
        return pool.get(width, height, config);
    }

    @Override
    public final void release(Bitmap bitmap)
    {
        // A bitmap the pool refuses to keep is recycled at once, so its pixel memory is freed.
        if (!pool.put(bitmap)) {
            bitmap.recycle();
        }
    }
}
