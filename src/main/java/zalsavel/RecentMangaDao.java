/*
 * Declares the recent-manga store: Flowable operations to add, check, remove, restore, clear, sync
 * and flush entries, plus synchronous getters by id and query-based lookups.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.Collection;
import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface RecentMangaDao {
    Flowable<Boolean> clearRecentManga();

    Flowable<Boolean> removeRecentManga(int itemId);

    Flowable<RecentManga> addRecentManga(int sourceId, int progress, int page, int readAt);

    Flowable<Boolean> hasRecentManga(int sourceId);

    /**
     * getRecent is overloaded three ways: query and limit give a List stream, a query alone gives
     * a Cursor stream, an int id gives one RecentManga directly.
     */
    Flowable<List<RecentManga>> getRecent(String query, int limit);

    /**
     * Returns void, so callers get no completion or result signal.
     */
    void refreshRecentManga();

    Flowable<Boolean> isRecentMangaEmpty();

    Flowable<Boolean> removeRecentMangaIds(Collection<Integer> ids);

    Flowable<Boolean> syncRecentManga();

    /**
     * syncRecent is the only member returning an Observable rather than a Flowable.
     */
    Observable<Boolean> syncRecent(int mangaId);

    RecentManga getRecentManga(int id);

    RecentManga getRecent(int id);

    Flowable<Boolean> flushRecentManga();

    Flowable<Cursor> getRecent(String query);

    Flowable<Boolean> restoreRecentMangaIds(Collection<Integer> ids);
}
