package zalsavel;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;

/**
 * Queues the download of the thumbnail of one oid (run one second after it was first asked for).
 */
public final class ThumbnailUrlTask implements Runnable {
    private final ThumbnailControllerImpl controller;
    private final String url;

    public ThumbnailUrlTask(ThumbnailControllerImpl controller, String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public final void run() {
        ThumbnailControllerImpl.enqueueByUrl(this.controller, this.url);
    }
}
