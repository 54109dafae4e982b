/*
 * When run, calls TouchImageView.applyInitialOffset on the view captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;

public final class TouchImageRunnable implements Runnable
{
    private final TouchImageView view;

    public TouchImageRunnable(TouchImageView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        TouchImageView.applyInitialOffset(view);
    }
}
