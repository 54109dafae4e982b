package zalsavel;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;

import java.util.concurrent.Callable;

/**
 * Wraps TouchImageView.prepareDecoder as a Callable so it can run on another thread.
 */
public final class TouchImageCallable implements Callable
{
    private final TouchImageView view;

    public TouchImageCallable(TouchImageView view)
    {
        this.view = view;
    }

    @Override
    public final Object call() throws Exception
    {
        return TouchImageView.prepareDecoder(view);
    }
}
