/*
 * Draws a ring: a faint full-circle track with a white arc over it, starting at the top and
 * sweeping clockwise by the progress percent. setProgress animates the shared progress field from
 * its current value, and each animation frame redraws. setProgressWithoutAnimation stops any
 * animation and jumps to the new value. onDraw clamps the value to 0–100.
 */
package com.zalsavel.mangarock.android.common_ui.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with progress, in percent (0 to 100).
 */
public class CircularProgressView extends View {
    /**
     * This field is public, but writing it directly does not redraw. Only the two setters call
     * invalidate.
     */
    public float progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both strokes are 3dp wide, so the inset in onDraw stays the same for the track and the
        // arc.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Moves the ring to progress at once, stopping a running animation.
     */
    public void setProgressWithoutAnimation(float progress) {
        if (animator != null) {
            animator.cancel();
            // Clearing the animator means the next setProgress has no old animation to cancel.
            animator = null;
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * Animates the ring from where it is to progress.
     */
    public void setProgress(float progress) {
        if (animator != null) {
            // Cancel leaves progress at the last animated value. The new animation therefore
            // starts from where the ring stopped, with no jump.
            animator.cancel();
        }
        // No duration is set, so the ValueAnimator default applies.
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircularProgressView.this.progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke, the stroke stays inside the padded area. For example, a 6px
        // stroke is inset 3px on each side.
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, trackPaint);
        // -90 degrees is the top of the ring. Progress 25 sweeps 90 degrees, from top to right.
        // Values above 100 draw a full ring, and values below 0 draw nothing.
        canvas.drawArc(bounds, -90, 360 * Math.max(0, Math.min(progress, 100)) / 100, false, progressPaint);
    }
}
