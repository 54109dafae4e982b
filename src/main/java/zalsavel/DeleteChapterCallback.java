/*
 * Success consumer for a chapter delete that ignores the emitted Boolean and only writes a debug
 * line with the chapter id and manga id.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DeleteChapterCallback implements Consumer {
    private final int chapterId;
    private final int mangaId;

    public DeleteChapterCallback(int chapterId, int mangaId) {
        this.chapterId = chapterId;
        this.mangaId = mangaId;
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        AbstractChapterDownloadPresenter.LOG.debug("delete chapter %d of manga %d", Integer.valueOf(chapterId), Integer.valueOf(mangaId));
    }
}
