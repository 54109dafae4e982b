/*
 * Draws equal sectors, one per label, on a square view with a fixed pointer triangle at the top.
 * onDraw rotates the canvas by wheelRotation, in degrees, before drawing the sectors and labels,
 * then draws the pointer unrotated. spinTo animates that same property with an ObjectAnimator,
 * which calls setWheelRotation on each frame, and runs onEnd only when the spin was not cancelled.
 * reset and detaching from the window both cancel the spin.
 */
package com.zalsavel.mangarock.android.views.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A reward wheel: one sector per slot, each with its label, turned by spinTo so that the slot
 * asked for ends under the pointer at the top.
 */
public class WheelView extends View {
    /**
     * ARGB sector colours, reused cyclically when there are more than six slots.
     */
    static final int[] COLORS = {0xFF1E88E5, 0xFFFFB300, 0xFF43A047, 0xFFE53935, 0xFF8E24AA, 0xFF00ACC1};
    /**
     * A spin lasts 4 seconds and adds five full turns before landing.
     */
    static final long SPIN_DURATION = 4000L;
    static final int SPIN_TURNS = 5;

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path pointer = new Path();
    private List<String> labels = new ArrayList<>();
    /**
     * In degrees; it keeps growing across spins and is not reduced to the 0–360 range.
     */
    private float wheelRotation;
    private ObjectAnimator spin;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        pointerPaint.setColor(Color.DKGRAY);
    }

    /** The slots' labels, clockwise from the top. */
    public void setLabels(List<String> labels) {
        // A copy, so later changes to the caller's list do not alter the drawn wheel.
        this.labels = new ArrayList<>(labels);
        invalidate();
    }

    public boolean isSpinning() {
        return spin != null && spin.isRunning();
    }

    /** Turns back to the first slot at once. */
    public void reset() {
        if (spin != null) {
            spin.cancel();
        }
        setWheelRotation(0f);
    }

    /** Spins a few turns and stops with the slot at that index under the pointer, then runs onEnd. */
    public void spinTo(int index, final Runnable onEnd) {
        // With no labels the call returns without spinning and without running onEnd.
        if (labels.isEmpty()) {
            return;
        }
        // With 6 labels each sector spans 60 degrees.
        float sweep = 360f / labels.size();
        // The angle within the present turn; subtracting it from wheelRotation gives the last
        // whole-turn base.
        float current = wheelRotation % 360f;
        // Sector index is drawn from -90 (top) + index * sweep; its middle comes to the top when the
        // wheel is turned back by that angle.
        float target = 360f - (index * sweep + sweep / 2f);
        // From a wheelRotation of 1000 with 6 labels and index 2: current is 280, base is 720,
        // target is 210, so end is 720 + 1800 + 210 = 2730, which brings sector 2's middle (60°)
        // plus 210° to 270°, the top.
        float end = wheelRotation - current + SPIN_TURNS * 360f + target;
        // The property name "wheelRotation" is resolved to getWheelRotation/setWheelRotation, so
        // renaming those methods breaks the spin.
        spin = ObjectAnimator.ofFloat(this, "wheelRotation", wheelRotation, end);
        spin.setDuration(SPIN_DURATION);
        // A factor of 2 makes the wheel slow down strongly towards the end.
        spin.setInterpolator(new DecelerateInterpolator(2f));
        spin.addListener(new AnimatorListenerAdapter() {
            // One flag per spin: after a cancel, Animator still calls onAnimationEnd, and this
            // flag keeps onEnd from running then.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        spin.start();
    }

    public float getWheelRotation() {
        return wheelRotation;
    }

    public void setWheelRotation(float rotation) {
        wheelRotation = rotation;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator from driving a view that is gone; onEnd is skipped because the spin
        // counts as cancelled.
        if (spin != null) {
            spin.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width, ignoring the height spec, so the view is always square.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 500 px view, margin is 30 and radius is 220, which leaves room for the pointer
        // above the wheel.
        float size = Math.min(getWidth(), getHeight());
        float margin = size * 0.06f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - margin;
        if (labels.isEmpty() || radius <= 0) {
            return;
        }
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / labels.size();
        canvas.save();
        // The rotation is applied to the canvas, so sectors are drawn at their unrotated angles.
        canvas.rotate(wheelRotation, cx, cy);
        for (int i = 0; i < labels.size(); i++) {
            sectorPaint.setColor(COLORS[i % COLORS.length]);
            // drawArc measures angles clockwise from 3 o'clock, so -90 puts sector 0's start at
            // the top.
            float start = -90f + i * sweep;
            canvas.drawArc(bounds, start, sweep, true, sectorPaint);
            double middle = Math.toRadians(start + sweep / 2f);
            float tx = cx + (float) (Math.cos(middle) * radius * 0.65f);
            // Subtracting half of ascent plus descent centres the text vertically on the point at
            // 65% of the radius.
            float ty = cy + (float) (Math.sin(middle) * radius * 0.65f) - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(labels.get(i), tx, ty, textPaint);
        }
        canvas.restore();
        // The pointer, fixed at the top.
        pointer.reset();
        // A triangle hanging from the top edge, 2×margin wide with its tip 2×margin down, drawn
        // after restore so it does not turn.
        pointer.moveTo(cx - margin, 0);
        pointer.lineTo(cx + margin, 0);
        pointer.lineTo(cx, margin * 2f);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
