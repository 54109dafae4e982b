/*
 * Draws a fast-scroll track and thumb, plus a popup while that is visible, and slides the bar
 * sideways out of view or back. The constructor reads sizes and colors from styled attributes,
 * then builds a hide animator and a show animator that share one ThumbAnimatorListener.
 * updateThumbPosition sets the thumb top from a scroll ratio. drawScrollBar reads trackLeft,
 * thumbLeft, trackLength and viewHeight, which this class does not assign. Messages sent to
 * fadeHandler start the animators.
 */
package zalsavel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.zalsavel.fastscrollrecyclerview.R;
import com.zalsavel.fastscrollrecyclerview.ScrollPopup;

public final class FastScrollBar {
    private Paint paint;
    public ScrollPopup popup;
    /**
     * Horizontal shift applied when drawing: 0 shows the bar in place, and endOffset (negated in
     * RTL) slides it fully out.
     */
    int barOffsetX;
    int startOffset;
    /**
     * endOffset is paddingRight + thumbWidth, so the slid-out bar moves by its thumb width plus
     * padding.
     */
    int endOffset;
    /**
     * Width allowed for dragging the scroll bar
     */
    public int touchWidth;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int thumbWidth;
    public int thumbHeight;
    public int thumbLeft;
    public int thumbTop;
    public int trackLeft;
    /**
     * Pixels the thumb top can travel; updateThumbPosition scales this by the scroll ratio.
     */
    public int trackLength;
    public int scrollRange;
    public int viewWidth;
    public int viewHeight;
    public boolean fastScrollEnabled;
    public boolean rtl;
    private int thumbRadius;
    private int thumbColor;
    public int trackWidth;
    private int trackColor;
    private int trackRadius;
    public Rect bounds;
    public boolean hidden;
    /**
     * While true, the popup follows the thumb centre and fade-in is held back.
     */
    public boolean popupVisible;
    public int autoHideDelay;
    private RectF thumbRect;
    private RectF trackRect;
    ScrollListener scrollListener;

    FastScrollBar(Context context, ScrollListener listener, AttributeSet attributeSet) {
        bounds = new Rect();
        // The bar starts slid out (barOffsetX at endOffset below), so it starts hidden.
        hidden = true;
        popupVisible = false;
        thumbRect = new RectF();
        trackRect = new RectF();
        // These are provisional values: each field is reassigned below from the attributes or
        // their own defaults, and those later defaults are the ones that apply.
        paddingTop = (int) (Dimens.density * 8);
        paddingRight = (int) (Dimens.density * 4);
        paddingBottom = (int) (Dimens.density * 8);
        touchWidth = (int) (Dimens.density * 32);
        thumbWidth = (int) (Dimens.density * 8);
        thumbHeight = (int) (Dimens.density * 50);
        thumbRadius = (int) (Dimens.density);
        thumbColor = Color.RED;
        trackWidth = (int) (Dimens.density * 4);
        trackColor = Color.GREEN;
        trackRadius = 0;
        scrollListener = listener;
        // The TypedArray must be recycled after use, which happens once the last attribute is
        // read.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.FastScrollRecyclerView);
        paddingTop =
                a.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollPaddingTop,
                        (int) (Dimens.density * 8));
        paddingBottom =
                a.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollPaddingBottom,
                        (int) (Dimens.density * 8));
        paddingRight =
                a.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollPaddingRight,
                        (int) (Dimens.density * 4));
        thumbWidth =
                a.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollThumbWidth,
                        (int) (Dimens.density * 8));
        thumbHeight = a.getDimensionPixelOffset(
                R.styleable.FastScrollRecyclerView_fastScrollThumbHeight, (int) (64 * Dimens.density));
        thumbRadius =
                a.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollThumbRoundRadius,
                        0);
        thumbColor =
                a.getColor(R.styleable.FastScrollRecyclerView_fastScrollThumbColor, 0xff2196f3);
        trackWidth =
                a.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollTrackWidth,
                        (int) (Dimens.density * 2));
        trackColor =
                a.getColor(R.styleable.FastScrollRecyclerView_fastScrollTrackColor, 0x11000000);
        trackRadius =
                a.getDimensionPixelOffset(R.styleable.FastScrollRecyclerView_fastScrollTrackRoundRadius,
                        0);
        // This default depends on the thumbWidth read above, so it must come after it; an 8 px
        // thumb gives a 12 px touch width.
        touchWidth = a.getDimensionPixelOffset(
                R.styleable.FastScrollRecyclerView_fastScrollTouchWidth, (int) (thumbWidth * 1.5));
        autoHideDelay =
                a.getInt(R.styleable.FastScrollRecyclerView_fastScrollAutoHideDelay, 1500);
        a.recycle();
        rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        startOffset = 0;
        endOffset = paddingRight + thumbWidth;
        // The bar starts slid out, with a negative offset in RTL so it leaves toward the left
        // edge.
        barOffsetX = rtl ? -endOffset : endOffset;
        popup = new ScrollPopup(context, attributeSet);
        popup.thumbWidth = thumbWidth;
        popup.updateLayout();
        paint = new Paint();
        ValueAnimator.AnimatorUpdateListener listener1 = new ThumbAnimatorListener(this);
        // 0 is the bar in place, 1 slid out by endOffset (see ThumbAnimatorListener).
        fadeOutAnimator = ValueAnimator.ofFloat(0f, 1f);
        // Hiding takes 150 ms and showing 250 ms. hidden flips only in onAnimationEnd, so the flag
        // keeps its previous value while a fade runs.
        fadeOutAnimator.setDuration(150L);
        fadeOutAnimator.addUpdateListener(listener1);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hidden = true;
            }
        });
        fadeInAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeInAnimator.setDuration(250L);
        fadeInAnimator.addUpdateListener(listener1);
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hidden = false;
            }
        });
    }

    /**
     * Updates the thumb position, usually when the recyclerview is scrolled
     *
     * @param ratio the slider position (normalized)
     */
    public final void updateThumbPosition(float ratio) {
        // Example: trackLength 400 and ratio 0.25 put the thumb top at 100 px plus paddingTop.
        final int dx = (int) (trackLength * ratio);
        thumbTop = dx + paddingTop;
        if (popupVisible) {
            // Centres the popup vertically on the thumb so the two move together.
            popup.centerY = thumbTop + thumbHeight / 2;
        }
    }

    /**
     * Draw the scroll bar and its labels and popup if any
     *
     * @param canvas canvas on which everything is drawn
     */
    public final void drawScrollBar(Canvas canvas) {
        paint.setColor(trackColor);
        // In RTL the track starts at the thumb's horizontal centre, paddingRight plus the offset
        // from the left, and trackLeft is ignored. Otherwise it is trackLeft shifted by
        // barOffsetX.
        int left = rtl ? barOffsetX + paddingRight + thumbWidth / 2 : trackLeft + barOffsetX;
        trackRect.set(left, paddingTop, left + trackWidth, viewHeight - paddingBottom);
        canvas.drawRoundRect(trackRect, trackRadius, trackRadius, paint);
        paint.setColor(thumbColor);
        // The thumb follows the same rule: paddingRight from the left in RTL, thumbLeft otherwise,
        // both shifted by barOffsetX.
        left = rtl ? barOffsetX + paddingRight : thumbLeft + barOffsetX;
        thumbRect.set(left, thumbTop, left + thumbWidth, thumbTop + thumbHeight);
        canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, paint);
        if (popupVisible) {
            popup.drawPopup(canvas);
        }
    }

    public interface ScrollListener {
        void onScroll();
    }

    ValueAnimator fadeOutAnimator;
    ValueAnimator fadeInAnimator;

    // message 2 hides the scroll bar, message 3 shows it again
    @SuppressLint("HandlerLeak")
    public Handler fadeHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            // Hiding requires an enabled bar that is shown. Showing also requires no visible
            // popup, so a hidden bar stays hidden while the popup is up.
            if (message.what == 2) {
                if (fastScrollEnabled && !hidden) {
                    fadeOutAnimator.start();
                }
            } else if (message.what == 3) {
                if (fastScrollEnabled && hidden && !popupVisible) {
                    fadeInAnimator.start();
                }
            }
        }
    };

}
