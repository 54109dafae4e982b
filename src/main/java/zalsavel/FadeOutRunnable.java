/*
 * When run, hides the view held by the given AnimatedImageView$1 instance and resets its alpha to
 * fully opaque, so the next time it is shown it starts at full opacity.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView$1;

public final class FadeOutRunnable implements Runnable
{
    private final AnimatedImageView$1 fadeTarget;

    @Override
    public final void run()
    {
        AnimatedImageView$1 target = fadeTarget;

        target.val$ˊ.setVisibility(View.INVISIBLE);
        target.val$ˊ.setAlpha(1.0f);
    }

    public FadeOutRunnable(AnimatedImageView$1 fadeTarget)
    {
        this.fadeTarget = fadeTarget;
    }
}
