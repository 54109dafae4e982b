/*
 * Scales the image with its own Matrix. applyMatrix takes the scale that fits the image into the
 * view, multiplies it by zoom, and shifts the centred image by translateX/translateY, clamping
 * that offset in place. The scale detector's callbacks change zoom and rescale the offset.
 * onTouchEvent feeds every event to the detector and turns one-finger moves into drag offsets
 * while zoomed in. A new drawable, a size change, a reset and each gesture step all end in
 * applyMatrix.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.detail;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import zalsavel.ZoomStateListener;

/**
 * An image that can be pinched between a minimum and a maximum zoom and dragged while zoomed.
 * Zoom 1 fits the image into the view (centred); resetZoom goes back to the minimum zoom.
 */
public class TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Pointer position at the previous event; a drag adds the difference from it.
     */
    private final PointF last = new PointF();
    private float minZoom = 1f;
    private float maxZoom = 3f;
    /**
     * Multiplier on the fit scale, so 1 is the whole image fitted inside the view.
     */
    private float zoom = 1f;
    /**
     * Offset from the centred position in view pixels; applyMatrix rewrites it to stay in range.
     */
    private float translateX;
    private float translateY;
    private ZoomStateListener zoomListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the MATRIX scale type the view draws through setImageMatrix; other scale types
        // would ignore the matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (zoomListener != null) {
                    zoomListener.onZoomStart();
                }
                // Returning true lets the detector go on to call onScale for this gesture.
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new zoom. At zoom 2 with a pinch factor of 2 the result is min(3, 4)
                // = 3 with the default maximum, so factor becomes 1.5, not 2.
                float next = Math.max(minZoom, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                float factor = next / zoom;
                // The drag grows with the image, so the part shown stays in place.
                translateX *= factor;
                translateY *= factor;
                zoom = next;
                applyMatrix();
                if (zoomListener != null) {
                    zoomListener.onZoomChanged();
                }
                return true;
            }
        });
    }

    public void setOnZoomListener(ZoomStateListener listener) {
        zoomListener = listener;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public float getCurrentZoom() {
        return zoom;
    }

    /**
     * Back to the minimum zoom, centred.
     */
    public void resetZoom() {
        zoom = minZoom;
        translateX = 0f;
        translateY = 0f;
        applyMatrix();
        if (zoomListener != null) {
            zoomListener.onZoomReset();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom = minZoom;
        translateX = 0f;
        translateY = 0f;
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so it can track a pinch alongside the drag
        // handling below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // No drag while a pinch is in progress or when not zoomed in. last is still
                // updated, so a later drag starts from this point.
                if (!scaleDetector.isInProgress() && zoom > minZoom) {
                    translateX += event.getX() - last.x;
                    translateY += event.getY() - last.y;
                    applyMatrix();
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When a finger lifts, last moves to a finger that stays down: index 1 if the
                // lifted one was index 0, else index 0. Without this, the next move would jump by
                // the distance between the fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(remaining), event.getY(remaining));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that ends at the minimum zoom recentres the image and reports a reset.
                if (zoom <= minZoom) {
                    resetZoom();
                }
                break;
            default:
                break;
        }
        // Always true, so this view keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * Fits the image into the view, then applies the zoom and the drag, kept within the image.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Nothing is done until the view has a size and the drawable has a positive intrinsic
        // size. onSizeChanged and setImageDrawable call this again later.
        if (drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 1080x1920 view and a 2000x1000 image give fit = min(0.54, 1.92) = 0.54. At
        // zoom 2 the scale is 1.08 and the image 2160x1080, so centreX = -540 and centreY = 420.
        float fit = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
        float scale = fit * zoom;
        float imageWidth = drawable.getIntrinsicWidth() * scale;
        float imageHeight = drawable.getIntrinsicHeight() * scale;
        float centreX = (viewWidth - imageWidth) / 2f;
        float centreY = (viewHeight - imageHeight) / 2f;
        // Within the view the image stays centred; larger, it may be dragged to its edges.
        translateX = imageWidth <= viewWidth ? 0f : Math.max(centreX, Math.min(-centreX, translateX));
        translateY = imageHeight <= viewHeight ? 0f : Math.max(centreY, Math.min(-centreY, translateY));
        // Scale first, then translate, so the translation is in view pixels, not image pixels.
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(centreX + translateX, centreY + translateY);
        setImageMatrix(matrix);
    }
}
