package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.Collection;
import java.util.List;
import io.reactivex.Flowable;

/**
 * getRecentManga and refreshRecentManga run synchronously; every other call returns a Flowable.
 */
public interface RecentMangaDao {
    Flowable<Boolean> clearRecentManga();

    Flowable<Boolean> removeRecentManga(int itemId);

    Flowable<RecentManga> addRecentManga(int sourceId, int progress, int page, int readAt);

    Flowable<Boolean> hasRecentManga(int sourceId);

    Flowable<List<RecentManga>> searchRecentManga(String query, int retryCount);

    void refreshRecentManga();

    Flowable<Boolean> isRecentMangaEmpty();

    Flowable<Boolean> removeRecentMangaIds(Collection<Integer> ids);

    Flowable<Boolean> syncRecentManga();

    Flowable<Boolean> setRecentMangaFlag(int sourceId);

    RecentManga getRecentManga(int id);

    Flowable<Boolean> flushRecentManga();

    /**
     * An Android Cursor holds resources until closed, so whoever consumes the emitted one must
     * close it.
     */
    Flowable<Cursor> queryRecentManga(String query);

    Flowable<Boolean> restoreRecentMangaIds(Collection<Integer> ids);
}
