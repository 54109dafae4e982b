/*
 * Builds the ReaderData for one manga on the calling thread, using blocking reads from the stores
 * held by ReaderHelper. It resolves which chapter to open and which page to start on, then reads
 * the rating-prompt flag, the manga's source and its reading direction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.List;
import java.util.concurrent.Callable;

final class ReaderDataCallable implements Callable {
    private final int chapterId;
    private final String chapterName;
    private final int mangaId;
    private final Manga manga;
    private final ReaderHelper reader;
    private final int startPage;

    public ReaderDataCallable(ReaderHelper reader, int mangaId, int chapterId, int startPage, String chapterName, Manga manga) {
        this.reader = reader;
        this.mangaId = mangaId;
        this.chapterId = chapterId;
        this.startPage = startPage;
        this.chapterName = chapterName;
        this.manga = manga;
    }

    /**
     * A negative chapterId means a chapter must be chosen. It is found by name if a non-empty name
     * is given, else taken from the recent entry if that entry is this manga, else it is the first
     * loaded chapter. A null or empty chapter list throws IllegalStateException.
     */
    @Override
    public final Object call() {
        List list;
        boolean isDefaultDirection = true;
        RecentManga recentManga = this.reader.recentMangaDao.getRecentManga(this.mangaId);
        int chapter = this.chapterId;
        if (chapter < 0) {
            if (this.chapterName != null && !"".equals(this.chapterName)) {
                chapter = this.reader.mangaChapterStore.findChapterIndex(this.mangaId, this.chapterName);
            } else if (recentManga != null && recentManga.getMangaId() == this.mangaId) {
                chapter = recentManga.getChapId();
            } else {
                list = (List) this.reader.mangaChapterStore.loadChapters(this.mangaId, true).blockingFirst();
                if (list == null || list.size() == 0) {
                    throw new IllegalStateException("No chapter found");
                }
                chapter = ((MangaChapter) list.get(0)).getId();
            }
        }
        int i;
        // A start page of 0 or less resumes the recent page only when the recent entry matches
        // both this manga and the resolved chapter, else it is 0; e.g. recent chapter 12 at page
        // 30 gives 30 for chapter 12 and 0 for chapter 13.
        if (this.startPage <= 0) {
            i = (recentManga == null || recentManga.getMangaId() != this.mangaId || recentManga.getChapId() != chapter) ? 0 : recentManga.getCurrentPage();
        } else {
            i = this.startPage;
        }
        // Stored inverted, so an enabled rating prompt gives false here.
        boolean booleanValue = !((Boolean) this.reader.featureFlagService.isRatingPromptEnabled().blockingFirst()).booleanValue();
        MangaSource source = this.reader.mangaSourceStore.getSource(this.manga.getSource().getId());
        // Direction 1 is the only value that clears the default-direction flag.
        if (this.manga.getDirection() == 1) {
            isDefaultDirection = false;
        }
        return new ReaderData(this.manga.getOid(), chapter, this.manga, source, i, isDefaultDirection, booleanValue);
    }
}
