/*
 * Holder class, never instantiated, for a listener interface that receives animator pause and
 * resume callbacks.
 */
package zalsavel;

import android.animation.Animator;

public final class AnimationListeners {
    private AnimationListeners() {
    }

    public interface AnimatorStateListener {
        void onAnimationPause(Animator animation);

        void onAnimationResume(Animator animation);
    }
}
