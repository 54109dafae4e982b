package com.zalsavel.mangarock.android.viewer.interact;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import zalsavel.ReaderPage;

/**
 * The image that flies between a page of the reader and its cell in the grid overview: it shows
 * the page's bitmap and moves and scales it from one place on the screen to the other, while the
 * overlay behind it fades (in when going to the grid, out when coming back).
 */
public final class AnimatedImageView extends AppCompatImageView {
    /**
     * Where a page is on the screen: in the grid when animating out of the reader, in the reader
     * when coming back; null or empty when it is not laid out.
     */
    public interface RectProvider {
        Rect getAnimatedRect(boolean animateOut, ReaderPage page);
    }

    public interface OverlayAlphaListener {
        void setOverlayAlpha(float alpha);
    }

    static final long DURATION_MS = 300L;

    public RectProvider rectProvider;
    public OverlayAlphaListener overlayAlphaListener;
    private final int[] location = new int[2];

    public AnimatedImageView(Context context) {
        super(context);
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Flies the bitmap from one screen rect to another. Going out (to the grid) the overlay fades
     * in; coming back it fades out. A missing rect leaves the image where the other one is.
     */
    public void animateBetween(Bitmap bitmap, Rect from, Rect to, final boolean out, Animator.AnimatorListener listener) {
        setImageBitmap(bitmap);
        setScaleType(ScaleType.FIT_XY);
        setVisibility(VISIBLE);
        setAlpha(1f);
        final Rect start = from != null && !from.isEmpty() ? from : to;
        final Rect end = to != null && !to.isEmpty() ? to : start;
        // Without a place to fly from or to, or before the view is laid out, the image just
        // stays: only the overlay changes.
        final boolean fly = start != null && end != null && getWidth() > 0 && getHeight() > 0;
        getLocationOnScreen(location);
        final int originX = location[0];
        final int originY = location[1];
        setPivotX(0f);
        setPivotY(0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(fly ? DURATION_MS : 0L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float f = animation.getAnimatedFraction();
            if (overlayAlphaListener != null) {
                overlayAlphaListener.setOverlayAlpha(out ? f : 1f - f);
            }
            if (!fly) {
                return;
            }
            float left = start.left + (end.left - start.left) * f;
            float top = start.top + (end.top - start.top) * f;
            float width = start.width() + (end.width() - start.width()) * f;
            float height = start.height() + (end.height() - start.height()) * f;
            setTranslationX(left - originX);
            setTranslationY(top - originY);
            setScaleX(width / getWidth());
            setScaleY(height / getHeight());
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
