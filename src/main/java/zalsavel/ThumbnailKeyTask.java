/*
 * A Runnable that defers ThumbnailControllerImpl.downloadByUrl for one controller and URL string,
 * both captured at construction, until an executor or thread runs it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;

public final class ThumbnailKeyTask implements Runnable {

    private final ThumbnailControllerImpl controller;

    private final String url;

    public ThumbnailKeyTask(ThumbnailControllerImpl thumbnailControllerImpl, String str) {
        this.controller = thumbnailControllerImpl;
        this.url = str;
    }

    @Override
    public final void run() {
        ThumbnailControllerImpl.downloadByUrl(this.controller, this.url);
    }
}
