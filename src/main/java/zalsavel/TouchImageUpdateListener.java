/*
 * Each frame is forwarded together with the animator itself, so the frame's progress comes from
 * the animator while every other argument is fixed at construction. The matrixValues array and the
 * two focus points are held by reference, so the frame code shares them with whoever created the
 * listener.
 */
package zalsavel;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;

/**
 * Holds the start and end zoom and focus of one zoom animation and forwards every frame to
 * TouchImageView.updateZoomAnimation.
 */
public final class TouchImageUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
        private final TouchImageView view;
        private final float startZoom;
        private final float endZoom;
        private final float[] matrixValues;
        private final PointF startFocus;
        private final PointF endFocus;
        private final boolean animateFocus;
        private final float endDistance;
        private final TouchImageView.ZoomAnimation listener;

        public TouchImageUpdateListener(TouchImageView view, float startZoom, float endZoom, float[] matrixValues,
                                        PointF startFocus, PointF endFocus, boolean animateFocus, float endDistance,
                                        TouchImageView.ZoomAnimation listener)
        {
            this.view = view;
            this.startZoom = startZoom;
            this.endZoom = endZoom;
            this.matrixValues = matrixValues;
            this.startFocus = startFocus;
            this.endFocus = endFocus;
            this.animateFocus = animateFocus;
            this.endDistance = endDistance;
            this.listener = listener;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation)
        {
            // All interpolation between start and end happens in updateZoomAnimation; this
            // listener only stores the arguments and relays them.
            TouchImageView.updateZoomAnimation(view, startZoom, endZoom, matrixValues, startFocus,
                    endFocus, animateFocus, endDistance, listener, animation);
        }
}
