/*
 * Receives a decoded tile bitmap from an Rx stream and passes it, with the ZoomTask it belongs to,
 * to TouchImageView.onTileLoaded.
 */
package zalsavel;

import android.graphics.Bitmap;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;
import io.reactivex.functions.Consumer;

public final class BitmapConsumer implements Consumer
{
    private final TouchImageView view;
    private final ZoomTask task;

    public BitmapConsumer(TouchImageView view, ZoomTask task)
    {
        this.view = view;
        this.task = task;
    }

    @Override
    public final void accept(Object tile)
    {
        // The cast requires the stream to emit Bitmap values; any other value throws
        // ClassCastException.
        TouchImageView.onTileLoaded(view, task, (Bitmap) tile);
    }
}
