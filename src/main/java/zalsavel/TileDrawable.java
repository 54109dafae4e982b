/*
 * Takes its size from the view's image width and height, and on each draw reads the view's current
 * tile list, so new tiles show once the drawable is invalidated. All tiles share one paint, so
 * alpha and the color filter apply to every tile.
 */
package zalsavel;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;

import java.util.List;

/**
 * Draws a page image from its decoded tiles, in image pixels (the view's matrix scales it): the
 * coarse tile of the whole image first, the finer tiles over it.
 */
public final class TileDrawable extends Drawable {
    private final TouchImageView view;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public TileDrawable(TouchImageView view) {
        this.view = view;
    }

    @Override
    public int getIntrinsicWidth() {
        return view.imageWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return view.imageHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        List<ZoomTask> tiles = view.tiles;
        if (tiles == null) {
            return;
        }
        // The largest sample size marks the coarse tile: sizes 4, 2, 2 give 4, so the sample-4
        // tile is drawn in pass 0 and both sample-2 tiles in pass 1 over it. Several tiles with
        // the largest size all count as coarse.
        int maxSample = 0;
        for (ZoomTask tile : tiles) {
            maxSample = Math.max(maxSample, tile.sampleSize);
        }
        for (int pass = 0; pass < 2; pass++) {
            for (ZoomTask tile : tiles) {
                boolean coarse = tile.sampleSize == maxSample;
                // Null or recycled bitmaps are skipped, since Canvas throws on a recycled one; the
                // coarse tile beneath still shows there.
                if ((pass == 0) == coarse && tile.bitmap != null && !tile.bitmap.isRecycled()) {
                    canvas.drawBitmap(tile.bitmap, null, tile.bounds, paint);
                }
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
