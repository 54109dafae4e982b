package zalsavel;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;

public final class ThumbnailSizeTask implements Runnable {

    private final ThumbnailControllerImpl controller;

    private final int size;

    private final int id;

    /**
     * The argument order is id then size, and both are passed to enqueueById in that same order.
     */
    public ThumbnailSizeTask(ThumbnailControllerImpl thumbnailControllerImpl, int i, int i2) {
        this.controller = thumbnailControllerImpl;
        this.id = i;
        this.size = i2;
    }

    @Override
    public final void run() {
        ThumbnailControllerImpl.enqueueById(this.controller, this.id, this.size);
    }
}
