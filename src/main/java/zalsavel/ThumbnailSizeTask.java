/*
 * A Runnable that calls ThumbnailControllerImpl.enqueueById with the captured controller, id and
 * size when it runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;

public final class ThumbnailSizeTask implements Runnable {

    private final ThumbnailControllerImpl controller;

    private final int size;

    private final int id;

    /**
     * The arguments are id then size, the same order enqueueById receives them.
     */
    public ThumbnailSizeTask(ThumbnailControllerImpl thumbnailControllerImpl, int id, int size) {
        this.controller = thumbnailControllerImpl;
        this.id = id;
        this.size = size;
    }

    @Override
    public final void run() {
        ThumbnailControllerImpl.enqueueById(this.controller, this.id, this.size);
    }
}
