package com.zalsavel.mangarock.android.viewer.interact;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import zalsavel.TouchEvent;

/**
 * The page image of the horizontal reader: one screen per page, the page fit into it; a zoomed
 * page is decoded in tiles around what is shown.
 */
public final class HorizontalTouchImageView extends TouchImageView {
    public HorizontalTouchImageView(Context context) {
        super(context);
    }

    public HorizontalTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isTilingEnabled() {
        return true;
    }

    @Override
    protected float getEventX(TouchEvent event) {
        imageMatrix.getValues(matrixValues);
        return event.x - matrixValues[Matrix.MTRANS_X];
    }

    @Override
    protected float getEventY(TouchEvent event) {
        imageMatrix.getValues(matrixValues);
        return event.y - matrixValues[Matrix.MTRANS_Y];
    }

    /**
     * How far the image top lies above the view's top.
     */
    @Override
    protected float getBaseScale() {
        imageMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_Y];
    }

    /**
     * A page takes the whole height it is given.
     */
    @Override
    protected int getTileSizeFor(int measureSpec) {
        return MeasureSpec.getSize(measureSpec);
    }
}
