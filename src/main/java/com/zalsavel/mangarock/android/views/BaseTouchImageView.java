package com.zalsavel.mangarock.android.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;

/**
 * An image view whose image is placed by a matrix it keeps itself (imageMatrix, read into
 * matrixValues): the image can be zoomed (currentZoom) and moved, and never leaves a gap at an
 * edge it is larger than the view on. The kind of view decides how touches move it
 * (createTouchListener) and what its zoom limits are.
 */
public abstract class BaseTouchImageView extends AppCompatImageView {
    public enum TouchState {
        NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
    }

    static final float MAX_ZOOM = 8.0f;

    protected Matrix imageMatrix;
    protected Matrix baseMatrix;
    protected float[] matrixValues;
    protected float currentZoom = 1.0f;
    protected TouchState touchState = TouchState.NONE;
    /** How the image fits the view; the view itself always draws through the matrix. */
    protected ScaleType scaleType;
    protected int viewWidth;
    protected int viewHeight;
    /** The size the image takes in the view at zoom 1. */
    protected float contentWidth;
    protected float contentHeight;
    protected float doubleTapZoom = 2.0f;
    protected float panSlop;
    protected float offsetY;
    /** True while an image just set has not been fit to the view yet. */
    protected boolean newImage;
    protected GestureDetector gestureDetector;
    protected View.OnTouchListener userTouchListener;

    public BaseTouchImageView(Context context) {
        super(context);
        init(context);
    }

    public BaseTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        imageMatrix = new Matrix();
        baseMatrix = new Matrix();
        matrixValues = new float[9];
        super.setScaleType(ScaleType.MATRIX);
        super.setOnTouchListener(createTouchListener());
    }

    public abstract View.OnTouchListener createTouchListener();

    public abstract void resetZoom();

    public abstract float getValue(int valueIndex, float offsetY, int zoomThresholdFactor);

    public abstract float getMaxZoom();

    public abstract void refreshMatrix();

    public abstract PointF getTranslation();

    public final float getCurrentZoom() {
        return currentZoom;
    }

    protected final void setState(TouchState state) {
        touchState = state;
    }

    /**
     * A new image starts from the plain matrix and the view's present size.
     */
    protected void refitImage() {
        if (getWidth() > 0) {
            viewWidth = getWidth();
        }
        if (getHeight() > 0) {
            viewHeight = getHeight();
        }
        if (imageMatrix != null) {
            imageMatrix.reset();
            baseMatrix.reset();
        }
    }

    protected final float getScaledImageWidth() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return 0;
        }
        imageMatrix.getValues(matrixValues);
        return drawable.getIntrinsicWidth() * matrixValues[Matrix.MSCALE_X];
    }

    protected final float getScaledImageHeight() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return 0;
        }
        imageMatrix.getValues(matrixValues);
        return drawable.getIntrinsicHeight() * matrixValues[Matrix.MSCALE_Y];
    }

    /**
     * Zooms by factor around the focus point (view pixels), at most to 8 times and at least to
     * half the zoom that fits.
     */
    protected final void applyScale(float factor, float focusX, float focusY, boolean fixEdges) {
        float zoom = Math.max(0.5f * Math.min(1.0f, getMaxZoom()), Math.min(MAX_ZOOM, currentZoom * factor));
        float applied = zoom / currentZoom;
        currentZoom = zoom;
        imageMatrix.postScale(applied, applied, focusX, focusY);
        if (fixEdges) {
            fixTranslation();
        }
        setImageMatrix(imageMatrix);
    }

    protected final void translateBy(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
    }

    /**
     * Sets the vertical place of the image in matrix values about to be applied.
     */
    protected void setOffsetY(float[] values, float y) {
        values[Matrix.MTRANS_Y] = y;
    }

    /**
     * Moves the image back so that it leaves no gap at an edge it is larger than the view on, and
     * centres it on an axis it is smaller than the view on.
     */
    protected final void fixTranslation() {
        imageMatrix.getValues(matrixValues);
        float width = getScaledImageWidth();
        float height = getScaledImageHeight();
        float x = fixedTranslation(matrixValues[Matrix.MTRANS_X], viewWidth, width);
        float y = fixedTranslation(matrixValues[Matrix.MTRANS_Y], viewHeight, height);
        if (x != matrixValues[Matrix.MTRANS_X] || y != matrixValues[Matrix.MTRANS_Y]) {
            imageMatrix.postTranslate(x - matrixValues[Matrix.MTRANS_X], y - matrixValues[Matrix.MTRANS_Y]);
            imageMatrix.getValues(matrixValues);
        }
    }

    private static float fixedTranslation(float translation, float viewSize, float contentSize) {
        if (viewSize <= 0) {
            return translation;
        }
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2f;
        }
        float min = viewSize - contentSize;
        return Math.max(min, Math.min(0f, translation));
    }

    /**
     * Fits the drawable into the content size worked out for it (contentWidth x contentHeight),
     * centred, then lets onFit adjust the values before they are applied.
     */
    protected final void animateToFit(int drawableWidth, int drawableHeight, Runnable onFit) {
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        float scaleX = contentWidth / drawableWidth;
        float scaleY = contentHeight / drawableHeight;
        imageMatrix.reset();
        imageMatrix.getValues(matrixValues);
        matrixValues[Matrix.MSCALE_X] = scaleX;
        matrixValues[Matrix.MSCALE_Y] = scaleY;
        matrixValues[Matrix.MTRANS_X] = (viewWidth - contentWidth) / 2f;
        setOffsetY(matrixValues, contentHeight < viewHeight ? (viewHeight - contentHeight) / 2f : 0f);
        newImage = false;
        if (onFit != null) {
            onFit.run();
        }
        imageMatrix.setValues(matrixValues);
        baseMatrix.set(imageMatrix);
    }
}
