package com.zalsavel.mangarock.android.viewer.interact;

import android.content.Context;
import android.util.AttributeSet;

import zalsavel.TouchEvent;

/**
 * The page image of the vertical readers: the pages follow one another down the screen, each as
 * tall as its image at the viewer width; only the tiles on screen are decoded.
 */
public final class VerticalTouchImageView extends TouchImageView {
    private final int[] location = new int[2];

    public VerticalTouchImageView(Context context) {
        super(context);
    }

    public VerticalTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isTilingEnabled() {
        return true;
    }

    @Override
    protected float getEventX(TouchEvent event) {
        getLocationOnScreen(location);
        return event.x - location[0];
    }

    @Override
    protected float getEventY(TouchEvent event) {
        getLocationOnScreen(location);
        return event.y - location[1];
    }

    /**
     * How far the page top lies above the screen's top (negative once scrolled past).
     */
    @Override
    protected float getBaseScale() {
        getLocationOnScreen(location);
        return location[1];
    }

    /**
     * The page is as tall as its image at the viewer width.
     */
    @Override
    protected int getTileSizeFor(int measureSpec) {
        return payload != null ? payload.getScaledHeight() : MeasureSpec.getSize(measureSpec);
    }
}
