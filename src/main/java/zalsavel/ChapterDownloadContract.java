/*
 * Groups the view and presenter interfaces for chapter download screens. MangaLoadCallback,
 * ReadStatusCallback and the presenter cast getView() to these view types.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

public interface ChapterDownloadContract {

    public interface ChapterDownloadView {
        void onChapterDeleted(int chapterId);

        void onChapterDownloaded(int chapterId);

        void onChapterQueued(int chapterId);

        void onChapterRetried(int chapterId);

        void onLoadEnd();

        void onLoadStart();

        /**
         * MangaLoadErrorHandler calls this with null, -1 and null when loading fails, so
         * implementations must accept those values.
         */
        void onMangaLoaded(Manga manga, int i, String str);
    }

    public interface ChapterMarkPresenter {
        void deleteChapter(int mangaId, int chapterId);

        void setChapterRead(int mangaId, int chapterId, boolean markRead);
    }

    public interface DownloadStateView {
        void onMarkedRead();

        void onUpdateFinished();
    }
}
