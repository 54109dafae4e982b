package zalsavel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.datacloud.recent.RecentDataSource;
import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * The reading history over the RecentManga table: one row per title with the chapter and page last
 * read and when (epoch milliseconds). Syncing hands the rows to the app's API for the signed-in
 * user. Every value goes to SQLite as a parameter.
 */
public final class RecentMangaDaoImpl implements RecentMangaDao {
    /** The rows taken out by removeRecentMangaIds, kept so restoreRecentMangaIds can put them back. */
    private final Map<Integer, RecentManga> removed = new HashMap<>();

    public RecentMangaDaoImpl() {
    }

    private static DatabaseHelper helper() {
        return DatabaseHelperProvider.get(Injector.instance.context());
    }

    private static SQLiteDatabase db() {
        return helper().getWritableDatabase();
    }

    private static Dao<RecentManga, Integer> dao() throws SQLException {
        return helper().getDao(RecentManga.class);
    }

    private static RecentManga find(int mangaId) {
        try {
            return dao().queryForId(mangaId);
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot read the reading history", e);
        }
    }

    private static List<RecentManga> all() throws SQLException {
        return dao().queryBuilder().orderBy(RecentManga.COLUMN_READ_TIME, false).query();
    }

    private static boolean delete(Collection<Integer> mangaIds) {
        for (Integer mangaId : mangaIds) {
            db().delete(RecentManga.TABLE_NAME, RecentManga.COLUMN_ID + " = ?", new String[]{String.valueOf(mangaId)});
        }
        return true;
    }

    @Override
    public Flowable<Boolean> clearRecentManga() {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                db().delete(RecentManga.TABLE_NAME, null, null);
                return Boolean.TRUE;
            }
        });
    }

    @Override
    public Flowable<Boolean> removeRecentManga(final int mangaId) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return delete(Collections.singletonList(mangaId));
            }
        });
    }

    /**
     * Records that the page of the chapter of the title was read now, with the title's source, oid
     * and name and the chapter's name from the stored rows. Emits the record.
     */
    @Override
    public Flowable<RecentManga> addRecentManga(final int mangaId, final int chapterId, final int page, final int totalPages) {
        return Flowable.fromCallable(new Callable<RecentManga>() {
            @Override
            public RecentManga call() {
                ContentValues values = new ContentValues();
                values.put(RecentManga.COLUMN_ID, mangaId);
                Cursor manga = db().rawQuery("SELECT " + Manga.COLUMN_SOURCE_ID + ", " + Manga.COLUMN_OID + ", "
                        + Manga.COLUMN_NAME + " FROM " + Manga.TABLE_NAME + " WHERE " + Manga.COLUMN_ID + " = ?",
                        new String[]{String.valueOf(mangaId)});
                try {
                    if (manga.moveToFirst()) {
                        values.put(RecentManga.COLUMN_SOURCE_ID, manga.getInt(0));
                        values.put(RecentManga.COLUMN_OID, manga.getString(1));
                        values.put(RecentManga.COLUMN_MANGA_NAME, manga.getString(2));
                    }
                } finally {
                    manga.close();
                }
                values.put(RecentManga.COLUMN_CHAP_ID, chapterId);
                Cursor chapter = db().rawQuery("SELECT " + MangaChapter.COLUMN_TITLE + " FROM " + MangaChapter.TABLE_NAME
                        + " WHERE " + MangaChapter.COLUMN_ID + " = ?", new String[]{String.valueOf(chapterId)});
                try {
                    if (chapter.moveToFirst()) {
                        values.put(RecentManga.COLUMN_CHAP_NAME, chapter.getString(0));
                    }
                } finally {
                    chapter.close();
                }
                values.put(RecentManga.COLUMN_CURRENT_PAGE, page);
                values.put(RecentManga.COLUMN_READ_TIME, System.currentTimeMillis());
                db().insertWithOnConflict(RecentManga.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                return find(mangaId);
            }
        });
    }

    @Override
    public Flowable<Boolean> hasRecentManga(final int mangaId) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(mangaId) != null;
            }
        });
    }

    /**
     * The records whose title name holds the query (all for an empty one), latest first, at most
     * limit of them.
     */
    @Override
    public Flowable<List<RecentManga>> getRecent(final String query, final int limit) {
        return Flowable.fromCallable(new Callable<List<RecentManga>>() {
            @Override
            public List<RecentManga> call() throws Exception {
                Dao<RecentManga, Integer> dao = dao();
                QueryBuilder<RecentManga, Integer> builder = dao.queryBuilder()
                        .orderBy(RecentManga.COLUMN_READ_TIME, false).limit((long) limit);
                if (query != null && !query.isEmpty()) {
                    builder.where().like(RecentManga.COLUMN_MANGA_NAME, new SelectArg("%" + query + "%"));
                }
                return builder.query();
            }
        });
    }

    /**
     * Fills each record's source, oid and title name again from the stored titles.
     */
    @Override
    public void refreshRecentManga() {
        db().execSQL("UPDATE " + RecentManga.TABLE_NAME + " SET "
                + RecentManga.COLUMN_SOURCE_ID + " = (SELECT m." + Manga.COLUMN_SOURCE_ID + " FROM " + Manga.TABLE_NAME
                + " m WHERE m." + Manga.COLUMN_ID + " = " + RecentManga.TABLE_NAME + "." + RecentManga.COLUMN_ID + "), "
                + RecentManga.COLUMN_OID + " = (SELECT m." + Manga.COLUMN_OID + " FROM " + Manga.TABLE_NAME
                + " m WHERE m." + Manga.COLUMN_ID + " = " + RecentManga.TABLE_NAME + "." + RecentManga.COLUMN_ID + "), "
                + RecentManga.COLUMN_MANGA_NAME + " = (SELECT m." + Manga.COLUMN_NAME + " FROM " + Manga.TABLE_NAME
                + " m WHERE m." + Manga.COLUMN_ID + " = " + RecentManga.TABLE_NAME + "." + RecentManga.COLUMN_ID + ")"
                + " WHERE " + RecentManga.COLUMN_ID + " IN (SELECT " + Manga.COLUMN_ID + " FROM " + Manga.TABLE_NAME + ")");
    }

    @Override
    public Flowable<Boolean> isRecentMangaEmpty() {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return dao().countOf() == 0;
            }
        });
    }

    /**
     * Takes the titles out of the history; restoreRecentMangaIds can put them back.
     */
    @Override
    public Flowable<Boolean> removeRecentMangaIds(final Collection<Integer> ids) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (removed) {
                    for (Integer id : ids) {
                        RecentManga record = find(id);
                        if (record != null) {
                            removed.put(id, record);
                        }
                    }
                }
                return RecentDataSource.getInstance().removeRecent(ids).blockingFirst();
            }
        });
    }

    /**
     * Hands the whole history to the API for the signed-in user. Emits false when no user is signed
     * in.
     */
    @Override
    public Flowable<Boolean> syncRecentManga() {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String userId = AccountRepositoryImpl.getInstance().getUserId();
                if (userId == null) {
                    return Boolean.FALSE;
                }
                return MangaRockApiProvider.get().syncRecentManga(userId, all());
            }
        });
    }

    /**
     * Hands the title's record to the API for the signed-in user. Emits false when no user is
     * signed in or the title has no record.
     */
    @Override
    public Observable<Boolean> syncRecent(final int mangaId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String userId = AccountRepositoryImpl.getInstance().getUserId();
                RecentManga record = find(mangaId);
                if (userId == null || record == null) {
                    return Boolean.FALSE;
                }
                return MangaRockApiProvider.get().syncRecentManga(userId, Collections.singletonList(record));
            }
        });
    }

    @Override
    public RecentManga getRecentManga(int id) {
        return find(id);
    }

    @Override
    public RecentManga getRecent(int id) {
        return find(id);
    }

    /**
     * Tells the API to drop the records taken out of the history, for the signed-in user; they are
     * then no longer restorable. Emits false when no user is signed in.
     */
    @Override
    public Flowable<Boolean> flushRecentManga() {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String userId = AccountRepositoryImpl.getInstance().getUserId();
                if (userId == null) {
                    return Boolean.FALSE;
                }
                List<RecentManga> records;
                synchronized (removed) {
                    records = new ArrayList<>(removed.values());
                    removed.clear();
                }
                return records.isEmpty() || MangaRockApiProvider.get().removeRecent(userId, records);
            }
        });
    }

    /**
     * The history rows (_id, source_id, manga_name, oid, chap_id, chap_name, current_page,
     * read_time), latest first; filter, when given, is the source ids to keep joined by ','.
     */
    @Override
    public Flowable<Cursor> getRecent(String filter) {
        return RecentDataSource.getInstance().queryRecent(filter);
    }

    /**
     * Puts back the records removeRecentMangaIds took out.
     */
    @Override
    public Flowable<Boolean> restoreRecentMangaIds(final Collection<Integer> ids) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Dao<RecentManga, Integer> dao = dao();
                synchronized (removed) {
                    for (Integer id : ids) {
                        RecentManga record = removed.remove(id);
                        if (record != null) {
                            dao.createOrUpdate(record);
                        }
                    }
                }
                return Boolean.TRUE;
            }
        });
    }
}
