/*
 * Success consumer for a manga load that passes the loaded Manga, plus the manga id and title
 * captured at construction, to the presenter's ChapterDownloadView.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Consumer;

public final class MangaLoadCallback implements Consumer {
    private final AbstractChapterDownloadPresenter presenter;
    private final int mangaId;
    private final String title;

    public MangaLoadCallback(AbstractChapterDownloadPresenter abstractChapterDownloadPresenter, int i, String str) {
        presenter = abstractChapterDownloadPresenter;
        mangaId = i;
        title = str;
    }

    /**
     * The view is fetched when the value arrives and must implement ChapterDownloadView, or the
     * cast fails.
     */
    @Override
    public final void accept(Object obj) {
        ((ChapterDownloadContract.ChapterDownloadView) presenter.getView()).onMangaLoaded((Manga) obj, mangaId, title);
    }
}
