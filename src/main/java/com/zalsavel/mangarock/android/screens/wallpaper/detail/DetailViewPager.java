/*
 * Adds one flag to a ViewPager. While disableSwipe is true, both touch callbacks return false
 * without reaching the pager's own handling, so it neither intercepts drags from its pages nor
 * pages itself.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The wallpaper pager; swiping can be turned off (while a picture is zoomed, drags pan it).
 */
public class DetailViewPager extends ViewPager {
    /**
     * False by default, so a new pager swipes normally.
     */
    private boolean disableSwipe;

    public DetailViewPager(Context context) {
        super(context);
    }

    public DetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableSwipe(boolean disableSwipe) {
        this.disableSwipe = disableSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !disableSwipe && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !disableSwipe && super.onTouchEvent(event);
    }
}
