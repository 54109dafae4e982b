/*
 * Defers work on an AnimatedImageView: when run, it calls AnimatedImageView.runDeferredUpdate on
 * the view captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView;

public final class AnimatedImageRunnable implements Runnable
{
    private final AnimatedImageView view;

    public AnimatedImageRunnable(AnimatedImageView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        AnimatedImageView.runDeferredUpdate(view);
    }
}
