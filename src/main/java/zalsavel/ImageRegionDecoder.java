/*
 * The contract for decoding parts of an image. open prepares the source and returns its full size,
 * decodeRegion returns one sampled area and may reuse bitmaps from a Glide pool, isReady reports
 * whether decoding can proceed, and recycle frees the decoder.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface ImageRegionDecoder
{
    Point open(Context context, String strUri)
            throws Exception;

    Bitmap decodeRegion(Rect region, int sampleSize, BitmapPool pool);

    boolean isReady();

    void recycle();
}
