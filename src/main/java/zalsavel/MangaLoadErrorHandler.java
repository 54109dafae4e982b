/*
 * Error consumer for a manga load that reports failure by calling onMangaLoaded with a null manga,
 * an id of -1 and a null title. The same view method therefore handles both outcomes.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class MangaLoadErrorHandler implements Consumer {
    private final AbstractChapterDownloadPresenter presenter;

    public MangaLoadErrorHandler(AbstractChapterDownloadPresenter abstractChapterDownloadPresenter) {
        presenter = abstractChapterDownloadPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        ((ChapterDownloadContract.ChapterDownloadView) presenter.getView()).onMangaLoaded(null, -1, null);
    }
}
