/*
 * Animator update listener that, on every animation frame, forwards the captured button and the
 * animator to NextChapterButton's static onCountdownUpdate.
 */
package zalsavel;

import android.animation.ValueAnimator;

import com.zalsavel.mangarock.android.viewer.readingbreak.view.NextChapterButton;

public final class NextChapterAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    
    private final NextChapterButton button;

    public NextChapterAnimationListener(NextChapterButton button) {
        this.button = button;
    }

    
    @Override public final void onAnimationUpdate(ValueAnimator animator) {
        NextChapterButton.onCountdownUpdate(this.button, animator);
    }
}
