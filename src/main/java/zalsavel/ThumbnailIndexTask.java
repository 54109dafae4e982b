/*
 * A Runnable that calls ThumbnailControllerImpl.downloadById with the controller and manga id
 * captured at construction. The download can therefore be handed to any executor or thread.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;

public final class ThumbnailIndexTask implements Runnable {
    private final ThumbnailControllerImpl controller;
    private final int mMangaId;

    public ThumbnailIndexTask(ThumbnailControllerImpl controller, int mangaId) {
        this.controller = controller;
        this.mMangaId = mangaId;
    }

    @Override
    public final void run() {
        ThumbnailControllerImpl.downloadById(this.controller, this.mMangaId);
    }
}
