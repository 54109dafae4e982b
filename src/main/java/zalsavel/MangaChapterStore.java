package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;

import java.util.Collection;
import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * Mixes synchronous lookups with Rx-based loads and updates. Callers of the plain getters
 * get their answer on the calling thread.
 */
public interface MangaChapterStore {

    boolean isChapterRead(int chapterId);

    Flowable<Long> getLastUpdated();

    Observable<Collection<Integer>> loadChapterIds(int mangaId);

    Flowable<Boolean> setChaptersRead(int mangaId, Collection<Integer> chapterIds, boolean isRead);

    String getChapterOidFromId(int chapterId);

    /**
     * Converts ids to oids, the reverse direction of toChapterIds, which maps oids to ids.
     */
    List<String> getChapterOidsFromIds(Collection<Integer> chapterIds);

    MangaChapter getChapter(int chapterId);

    Flowable<Boolean> setChapterPage(int chapterId, int page);

    Observable<List<MangaChapter>> loadChapters(int mangaId, boolean ascendingOrder);

    Observable<List<MangaChapter>> getChapters(int mangaId, boolean ascendingOrder);

    int findChapterIndex(int mangaId, String chapterName);

    List<Integer> toChapterIds(Collection<String> chapterNames);

    Observable<Collection<Integer>> loadChapterIdSet(int mangaId);

    Flowable<Boolean> updateChapters(int mangaId, Collection<Integer> chapterIdSet, boolean shouldIncrement, boolean markAsRead);

    Observable<Cursor> loadChapterCursor(int mangaId, boolean ascendingOrder);

    List<String> getChapterNames(int mangaId);

    Flowable<String> getChapterUrl(int mangaId, int chapterId);
}
