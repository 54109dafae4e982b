/*
 * Declares chapter-level cache operations for manga: deleting and listing chapters by manga id,
 * marking chapters read, storing progress, and mapping between chapter ids and string keys in both
 * directions. It also offers a chapter Cursor query, last-read and last-update times, and grouping
 * of manga by category.
 */
package zalsavel;

import android.database.Cursor;
import android.util.SparseArray;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface MangaCache {
    void deleteChapters(int mangaId);

    void markRead(Collection<Integer> ids, boolean isRead) ;

    void updateProgress(int chapterId, int progress);

    List<String> getKeysForIds(Collection<Integer> ids);

    /**
     * This is declared to throw Exception, so callers must handle any checked failure.
     */
    SparseArray<List<Integer>> groupByCategory(Collection<Manga> mangas, long date) throws Exception;

    int findChapterIndex(int mangaId, String key);

    List<String> getKeysByCategory(int categoryId);

    Cursor queryChapters(int mangaId, boolean i);

    long getChapterCount(int id);

    List<MangaChapter> getChapters(int id);

    long getLastReadTime(int mangaId);

    String getChapterKey(int chapterId);

    long getLastUpdate();

    Map<String, MangaChapter> getChaptersByKeys(Collection<String> keys);

    List<Integer> getIdsForKeys(Collection<String> keys);
}
