package zalsavel;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;

import java.util.concurrent.Callable;

/**
 * Loads the tile bitmap for one ZoomTask through TouchImageView.loadTile and returns it as
 * an untyped Object.
 */
public final class TouchImageTaskCallable implements Callable
{
    private final TouchImageView view;
    private final ZoomTask task;

    public TouchImageTaskCallable(TouchImageView view, ZoomTask task)
    {
        this.view = view;
        this.task = task;
    }

    @Override
    public final Object call() throws Exception
    {
        return TouchImageView.loadTile(view, task);
    }
}
