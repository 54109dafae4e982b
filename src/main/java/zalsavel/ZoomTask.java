package zalsavel;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One tile of a page image: the part of the image it covers (bounds, in image pixels), the sample
 * size it is decoded at, and its bitmap once decoded.
 */
public final class ZoomTask {
    public Rect bounds;
    public int sampleSize;
    public Bitmap bitmap;
    public boolean loading;
    public boolean visible;
}
