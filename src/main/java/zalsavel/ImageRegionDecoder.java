package zalsavel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

public interface ImageRegionDecoder
{
    /**
     * Returns the full image width and height as a Point.
     */
    Point open(Context context, String strUri)
            throws Exception;

    Bitmap decodeRegion(Rect region, int sampleSize, BitmapPool pool);

    boolean isReady();

    void recycle();
}
