/*
 * Ties a FastScrollBar's state to a FastScrollRecyclerView. The list reports each scroll through
 * onListScrolled, which turns the list's scroll offset into a thumb ratio from 0 to 1.
 * onSizeChanged lays out the thumb, track and touch strip from the view size. A drag on the strip
 * turns the thumb's position back into a scrollBy on the list. Drawing and touch stay off until a
 * list is attached and has content beyond one screen.
 */
package com.zalsavel.fastscrollrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import zalsavel.Dimens;
import zalsavel.FastScrollBar;
import zalsavel.FastScrollComponents;

/**
 * Draws the fast-scroll bar over a FastScrollRecyclerView (laid on top of it, same size) and lets
 * the user drag its thumb to scroll the list. The bar fades out after autoHideDelay without
 * scrolling and comes back when the list scrolls.
 */
public class FastScrollView extends View implements FastScrollBar.ScrollListener {
    private final FastScrollComponents components;
    private final FastScrollBar bar;
    private FastScrollRecyclerView recyclerView;
    private boolean dragging;
    private int dragOffset;

    public FastScrollView(Context context) {
        this(context, null);
    }

    public FastScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Dimens.density is static and shared; the first view to find it still zero fills it from
        // its display metrics.
        if (Dimens.density == 0) {
            Dimens.density = context.getResources().getDisplayMetrics().density;
        }
        components = new FastScrollComponents(context, this, attrs);
        bar = components.scrollBar;
        bar.fastScrollEnabled = true;
    }

    void attach(FastScrollRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        onListScrolled();
    }

    @Override
    public void onScroll() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bar.viewWidth = w;
        bar.viewHeight = h;
        // All geometry hangs off the right edge, and trackLength is how far the thumb's top can
        // travel. Example: w 1080, paddingRight 8 and thumbWidth 24 give thumbLeft 1048; with
        // trackWidth 8 the track is centred under the thumb at 1048 + (24 - 8) / 2 = 1056.
        bar.thumbLeft = w - bar.paddingRight - bar.thumbWidth;
        bar.trackLeft = bar.thumbLeft + (bar.thumbWidth - bar.trackWidth) / 2;
        bar.trackLength = h - bar.paddingTop - bar.paddingBottom - bar.thumbHeight;
        bar.popup.right = w;
        bar.bounds.set(w - bar.touchWidth, 0, w, h);
        updateThumb();
    }

    /** Called by the list on each scroll: moves the thumb, shows the bar, and plans its hiding. */
    void onListScrolled() {
        updateThumb();
        // Removing the pending delayed message first means each scroll restarts the hide delay
        // instead of stacking timers. During a drag none is queued; ACTION_UP queues it.
        bar.fadeHandler.removeMessages(2);
        bar.fadeHandler.sendEmptyMessage(3);
        if (!dragging) {
            bar.fadeHandler.sendEmptyMessageDelayed(2, bar.autoHideDelay);
        }
        invalidate();
    }

    private void updateThumb() {
        if (recyclerView == null) {
            return;
        }
        // The range is the content height minus the visible height. Example: range 5000, extent
        // 1000 and offset 2000 give 4000 and a ratio of 0.5. A list that fits on screen gives a
        // range of 0 or less and a ratio of 0.
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        bar.scrollRange = range;
        float ratio = range <= 0 ? 0f : recyclerView.computeVerticalScrollOffset() / (float) range;
        bar.updateThumbPosition(Math.max(0f, Math.min(1f, ratio)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onTouchEvent uses the same test and returns false then, leaving the touch to other
        // views.
        if (recyclerView == null || bar.scrollRange <= 0) {
            return;
        }
        bar.drawScrollBar(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || bar.scrollRange <= 0) {
            return false;
        }
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the bar's strip, near the thumb, starts a drag.
                if (!bar.hidden && bar.bounds.contains((int) event.getX(), y)
                        && y >= bar.thumbTop - bar.thumbHeight && y <= bar.thumbTop + 2 * bar.thumbHeight) {
                    dragging = true;
                    // dragOffset keeps where in the thumb the finger landed, so the thumb does not
                    // jump under it. Removing the queued hide and stopping the parent from
                    // intercepting keep the bar shown and the gesture with this view.
                    dragOffset = y - bar.thumbTop;
                    bar.fadeHandler.removeMessages(2);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollToThumb(y - dragOffset);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    bar.popupVisible = false;
                    bar.fadeHandler.sendEmptyMessageDelayed(2, bar.autoHideDelay);
                    invalidate();
                    return true;
                }
                return false;
            default:
                // During a drag, other actions are consumed as well, so the gesture stays with
                // this view.
                return dragging;
        }
    }

    private void scrollToThumb(int thumbTop) {
        if (bar.trackLength <= 0) {
            return;
        }
        // Reverses updateThumb: the thumb top's place in the track gives the ratio, and ratio
        // times scrollRange is the wanted offset; scrollBy takes the difference. Example:
        // paddingTop 0, trackLength 1000, thumbTop 250, scrollRange 4000 and offset 600 give a
        // ratio of 0.25 and a target of 1000 - 600 = 400.
        float ratio = (thumbTop - bar.paddingTop) / (float) bar.trackLength;
        ratio = Math.max(0f, Math.min(1f, ratio));
        int target = (int) (ratio * bar.scrollRange) - recyclerView.computeVerticalScrollOffset();
        recyclerView.scrollBy(0, target);
        bar.updateThumbPosition(ratio);
        invalidate();
    }
}
