/*
 * Carries the fixed parameters of one image animation and, on every frame a ValueAnimator reports,
 * hands them together with the animator to AnimatedImageView.applyAnimationFrame. The start and
 * end points, scales, sizes and left/top offsets are captured once at construction and never
 * change. Only the animator's state differs from one frame to the next.
 */
package zalsavel;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView;

public final class AnimatedImageUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    private final AnimatedImageView view;
    private final PointF startPoint;
    private final PointF endPoint;
    private final float startScale;
    private final float endScale;
    private final float targetScale;
    private final int startWidth;
    private final int startHeight;
    private final boolean animateBounds;
    /**
     * The flags and values arrays are stored by reference, so applyAnimationFrame and whatever
     * built this listener see the same array contents across frames.
     */
    private final boolean[] flags;
    private final float[] values;
    private final Drawable drawable;
    private final int startLeft;
    private final int startTop;
    private final int endLeft;
    private final int endTop;

    public AnimatedImageUpdateListener(AnimatedImageView view, PointF startPoint, PointF endPoint, float startScale,
                                       float endScale, float targetScale, int startWidth, int startHeight,
                                       boolean animateBounds, boolean[] flags, float[] values, Drawable drawable,
                                       int startLeft, int startTop, int endLeft, int endTop)
    {
        this.view = view;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.startScale = startScale;
        this.endScale = endScale;
        this.targetScale = targetScale;
        this.startWidth = startWidth;
        this.startHeight = startHeight;
        this.animateBounds = animateBounds;
        this.flags = flags;
        this.values = values;
        this.drawable = drawable;
        this.startLeft = startLeft;
        this.startTop = startTop;
        this.endLeft = endLeft;
        this.endTop = endTop;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // Runs on every frame and passes the animator last; all per-frame work happens in
        // applyAnimationFrame, so this listener keeps no state of its own.
        AnimatedImageView.applyAnimationFrame(view, startPoint, endPoint, startScale, endScale, targetScale, startWidth,
                startHeight, animateBounds, flags, values, drawable, startLeft, startTop, endLeft, endTop, animation);
    }
}
