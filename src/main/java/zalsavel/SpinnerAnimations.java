/*
 * Builds an endless spinner animation: one full turn about the view's centre every second, at
 * constant speed, restarting from 0 degrees each cycle.
 */
package zalsavel;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public final class SpinnerAnimations {

    public static final Companion Companion = new Companion((byte) 0);

    public static final Animation createSpinner() {
        return Companion.create();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        public static Animation create() {
            // Pivot values of 0.5 relative to self put the axis at the view's centre whatever its
            // size.
            Animation result = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            result.setDuration(1000L);
            // -1 is Animation.INFINITE, so the spin runs until it is cancelled.
            result.setRepeatCount(-1);
            result.setRepeatMode(Animation.RESTART);
            result.setInterpolator(new LinearInterpolator());
            return result;
        }
    }
}
