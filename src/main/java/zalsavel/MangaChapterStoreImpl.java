/*
 * Keeps each title's chapter rows and read state in the MangaChapter table, and each favorite's
 * list of new chapters in its Favorite row. Reads that need a title's chapters first call
 * ensureChapters, which fills the table from the API's series list only when the title has no
 * stored rows; fetchChapters merges that list inside one transaction. Marking chapters read and
 * rewriting a favorite's new-chapter list both end in writeNewChapters, which recounts the unread
 * ones into the favorite's count column. The Rx methods wrap the blocking work in fromCallable, so
 * it runs on subscription, on the subscribing thread.
 */
package zalsavel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * The chapters of the titles and what was read of them, over the MangaChapter table
 * (ReadChapterStore). A title's chapter list is read from the app's API (MangaRockApi.getSeriesList)
 * when none is stored. The new chapters of a title are those its Favorite row lists. Every value
 * goes to SQLite as a parameter.
 */
public final class MangaChapterStoreImpl implements MangaChapterStore {

    public MangaChapterStoreImpl() {
    }

    /**
     * Each helper looks its collaborator up again on every call; db() opens the writable database
     * through the helper for Injector's context.
     */
    private static ReadChapterStore chapters() {
        return ReadChapterStore.getInstance();
    }

    private static DatabaseHelper helper() {
        return DatabaseHelperProvider.get(Injector.instance.context());
    }

    private static SQLiteDatabase db() {
        return helper().getWritableDatabase();
    }

    /**
     * Reads the title's chapters from the API and stores them in reading order; chapters already
     * stored keep their read mark and page, chapters the API no longer lists are dropped.
     */
    static void fetchChapters(int mangaId) throws Exception {
        // The API call runs before the transaction opens, so a failing fetch throws without
        // touching the table.
        List<ChapterItem> items = MangaRockApiProvider.get().getSeriesList(mangaId);
        SQLiteDatabase db = db();
        // Every update, insert and delete below commits together at setTransactionSuccessful; an
        // exception skips that call, so endTransaction rolls all of them back.
        db.beginTransaction();
        try {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ChapterItem item = items.get(i);
                // The same values serve the update and, when no row matched, the insert, which
                // adds the id and a fresh unread state.
                ContentValues values = new ContentValues();
                values.put(MangaChapter.COLUMN_MANGA_ID, mangaId);
                values.put(MangaChapter.COLUMN_TITLE, item.chapterName);
                // A null oid leaves the column out, so an update keeps the oid already stored.
                if (item.oid != null) {
                    values.put(MangaChapter.COLUMN_OID, item.oid);
                }
                // The list index becomes the reading order: the first chapter the API lists gets
                // 0.
                values.put(MangaChapter.COLUMN_ORDER, i);
                String[] id = {String.valueOf(item.chapterId)};
                // update returns the number of matched rows, so 0 means the chapter is new.
                // Existing rows keep read, num_pages and progress because those columns are not in
                // the update values.
                if (db.update(MangaChapter.TABLE_NAME, values, MangaChapter.COLUMN_ID + " = ?", id) == 0) {
                    values.put(MangaChapter.COLUMN_ID, item.chapterId);
                    values.put(MangaChapter.COLUMN_READ, false);
                    values.put(MangaChapter.COLUMN_NUM_PAGES, 0);
                    values.put(MangaChapter.COLUMN_PROGRESS, 0);
                    db.insertOrThrow(MangaChapter.TABLE_NAME, null, values);
                }
                // Ids are kept as strings to compare with cursor.getString on the stored rows
                // below.
                ids.add(id[0]);
            }
            // A set makes each stored row's membership test cheap; duplicate ids from the API
            // collapse.
            Set<String> keep = new LinkedHashSet<>(ids);
            // Stale ids are gathered first and deleted only after the cursor closes, so rows are
            // not changed while being read.
            List<String> stale = new ArrayList<>();
            Cursor cursor = db.query(MangaChapter.TABLE_NAME, new String[]{MangaChapter.COLUMN_ID},
                    MangaChapter.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(mangaId)}, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    String storedId = cursor.getString(0);
                    if (!keep.contains(storedId)) {
                        stale.add(storedId);
                    }
                }
            } finally {
                cursor.close();
            }
            // Example: stored 1, 2, 3 and the API lists 2, 3, 4 — rows 2 and 3 are updated, 4 is
            // inserted, 1 is deleted here.
            for (String staleId : stale) {
                db.delete(MangaChapter.TABLE_NAME, MangaChapter.COLUMN_MANGA_ID + " = ? AND " + MangaChapter.COLUMN_ID + " = ?",
                        new String[]{String.valueOf(mangaId), staleId});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stored chapters of the title, read from the API first when none is stored.
     */
    static List<MangaChapter> chapterList(int mangaId, boolean ascending) throws Exception {
        // ensureChapters may go to the network, so this blocks; loadChapters calls it inside its
        // callable.
        ensureChapters(mangaId);
        List<MangaChapter> list = new ArrayList<>();
        Cursor cursor = chapters().queryChapters(mangaId, ascending);
        try {
            while (cursor.moveToNext()) {
                list.add(new MangaChapter().fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static void ensureChapters(int mangaId) throws Exception {
        // Only a title with no stored chapter is fetched; a title with stored rows is not
        // refreshed here, which takes a direct fetchChapters call.
        if (chapters().getChapterCount(mangaId) == 0) {
            fetchChapters(mangaId);
        }
    }

    /**
     * Favorite rows are keyed by manga id; ORMLite's queryForId returns null when the title is no
     * favorite.
     */
    private static Favorite favorite(int mangaId) throws SQLException {
        Dao<Favorite, Integer> dao = helper().getDao(Favorite.class);
        return dao.queryForId(mangaId);
    }

    /**
     * The ids of the title's new chapters, empty when the title is no favorite.
     */
    private static List<Integer> newChapters(int mangaId) throws SQLException {
        // The ids are copied into a fresh list, so callers can change it without touching the
        // favorite's own.
        Favorite favorite = favorite(mangaId);
        List<Integer> ids = new ArrayList<>();
        if (favorite != null && favorite.getNewChapters() != null) {
            ids.addAll(favorite.getNewChapters());
        }
        return ids;
    }

    /**
     * Keeps the order of chapterIds and drops duplicates; each id costs one query through isRead.
     */
    private static Set<Integer> unread(Collection<Integer> chapterIds) {
        Set<Integer> unread = new LinkedHashSet<>();
        for (Integer chapterId : chapterIds) {
            if (!isRead(chapterId)) {
                unread.add(chapterId);
            }
        }
        return unread;
    }

    /**
     * A chapter with no stored row counts as unread because moveToFirst is false; read is stored
     * as 1.
     */
    private static boolean isRead(int chapterId) {
        Cursor cursor = db().rawQuery("SELECT " + MangaChapter.COLUMN_READ + " FROM " + MangaChapter.TABLE_NAME
                + " WHERE " + MangaChapter.COLUMN_ID + " = ?", new String[]{String.valueOf(chapterId)});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the favorite's new chapters and their unread count (the update badge).
     */
    private static void writeNewChapters(int mangaId, List<Integer> chapterIds) throws IOException {
        // The ids are stored as a serialized ArrayList blob; copying first makes the written type
        // an ArrayList whatever collection was passed.
        ContentValues values = new ContentValues();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new ArrayList<>(chapterIds));
        out.close();
        values.put(Favorite.COLUMN_NEW_CHAPTERS, bytes.toByteArray());
        // The badge counts only the unread ids; example: ids 10, 11, 12 with 11 read gives 2.
        values.put(Favorite.COLUMN_NUM_NEW_CHAPTERS, unread(chapterIds).size());
        // A manga id with no Favorite row matches nothing, so nothing is written.
        db().update(Favorite.TABLE_NAME, values, Favorite.COLUMN_ID + " = ?", new String[]{String.valueOf(mangaId)});
    }

    @Override
    public boolean isChapterRead(int chapterId) {
        return isRead(chapterId);
    }

    /**
     * The latest update time of the stored titles, in epoch seconds.
     */
    @Override
    public Flowable<Long> getLastUpdated() {
        // getLastUpdate runs on each subscription, not when this method is called.
        return Flowable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                return chapters().getLastUpdate();
            }
        });
    }

    /**
     * The title's new chapters.
     */
    @Override
    public Observable<Collection<Integer>> loadChapterIds(final int mangaId) {
        return Observable.fromCallable(new Callable<Collection<Integer>>() {
            @Override
            public Collection<Integer> call() throws Exception {
                // Empty when the title is no favorite or its favorite lists no new chapters.
                return newChapters(mangaId);
            }
        });
    }

    /**
     * Marks the chapters read or unread; the title's update badge is counted again.
     */
    @Override
    public Flowable<Boolean> setChaptersRead(final int mangaId, final Collection<Integer> chapterIds, final boolean isRead) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Read marks are written first, so the recount in writeNewChapters sees them.
                chapters().markRead(chapterIds, isRead);
                // Only favorites have a badge to recount; for other titles only the read marks
                // change.
                if (favorite(mangaId) != null) {
                    writeNewChapters(mangaId, newChapters(mangaId));
                }
                return Boolean.TRUE;
            }
        });
    }

    @Override
    public String getChapterOidFromId(int chapterId) {
        return chapters().getChapterKey(chapterId);
    }

    @Override
    public List<String> getChapterOidsFromIds(Collection<Integer> chapterIds) {
        return chapters().getKeysForIds(chapterIds);
    }

    @Override
    public MangaChapter getChapter(int chapterId) {
        return chapters().get(chapterId, MangaChapter.class);
    }

    /**
     * Keeps the page last read in the chapter.
     */
    @Override
    public Flowable<Boolean> setChapterPage(final int chapterId, final int page) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Stores page as the chapter's progress; the flow emits true once it is written.
                chapters().updateProgress(chapterId, page);
                return Boolean.TRUE;
            }
        });
    }

    @Override
    public Observable<List<MangaChapter>> loadChapters(final int mangaId, final boolean ascendingOrder) {
        return Observable.fromCallable(new Callable<List<MangaChapter>>() {
            @Override
            public List<MangaChapter> call() throws Exception {
                return chapterList(mangaId, ascendingOrder);
            }
        });
    }

    @Override
    public Observable<List<MangaChapter>> getChapters(int mangaId, boolean ascendingOrder) {
        // Same as loadChapters, including the fetch when no chapter is stored.
        return loadChapters(mangaId, ascendingOrder);
    }

    /**
     * The id of the title's chapter with that name (or oid), or -1.
     */
    @Override
    public int findChapterIndex(int mangaId, String chapterName) {
        // Matches chapterName against both the title and the oid; with several matches the lowest
        // reading order wins. The result is the chapter id, not a list position.
        Cursor cursor = db().rawQuery("SELECT " + MangaChapter.COLUMN_ID + " FROM " + MangaChapter.TABLE_NAME
                        + " WHERE " + MangaChapter.COLUMN_MANGA_ID + " = ? AND (" + MangaChapter.COLUMN_TITLE + " = ? OR "
                        + MangaChapter.COLUMN_OID + " = ?) ORDER BY " + MangaChapter.COLUMN_ORDER + " LIMIT 1",
                new String[]{String.valueOf(mangaId), chapterName, chapterName});
        try {
            // -1 when no chapter of the title matches.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<Integer> toChapterIds(Collection<String> chapterOids) {
        return chapters().getIdsForKeys(chapterOids);
    }

    /**
     * The title's new chapters not read yet.
     */
    @Override
    public Observable<Collection<Integer>> loadChapterIdSet(final int mangaId) {
        return Observable.fromCallable(new Callable<Collection<Integer>>() {
            @Override
            public Collection<Integer> call() throws Exception {
                // Example: new chapters 5, 6, 7 with 6 read gives 5, 7.
                return unread(newChapters(mangaId));
            }
        });
    }

    /**
     * Sets the favorite's new chapters to the given ones (added to those it has when shouldIncrement),
     * marking them read when markAsRead. Emits false when the title is no favorite.
     */
    @Override
    public Flowable<Boolean> updateChapters(final int mangaId, final Collection<Integer> chapterIdSet,
                                            final boolean shouldIncrement, final boolean markAsRead) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // A title without a Favorite row has nowhere to store new chapters, so the flow
                // emits false and changes nothing.
                if (favorite(mangaId) == null) {
                    return Boolean.FALSE;
                }
                // The linked set keeps stored ids first, then the given ones, each once; example:
                // stored 1, 2 and given 2, 3 gives 1, 2, 3 with shouldIncrement, and 2, 3 without.
                Set<Integer> ids = new LinkedHashSet<>();
                if (shouldIncrement) {
                    ids.addAll(newChapters(mangaId));
                }
                ids.addAll(chapterIdSet);
                if (markAsRead) {
                    // Only the given ids are marked read, not the stored ones; the marks land
                    // before writeNewChapters counts the unread.
                    chapters().markRead(chapterIdSet, true);
                }
                writeNewChapters(mangaId, new ArrayList<>(ids));
                return Boolean.TRUE;
            }
        });
    }

    /**
     * The title's chapter rows (_id, manga_id, oid, title, read, num_pages, chapter_order,
     * progress) in reading order; the subscriber closes the cursor.
     */
    @Override
    public Observable<Cursor> loadChapterCursor(final int mangaId, final boolean ascendingOrder) {
        return Observable.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() throws Exception {
                // A title with no stored rows is fetched before the query runs.
                ensureChapters(mangaId);
                Cursor cursor = chapters().queryChapters(mangaId, ascendingOrder);
                // getCount makes the cursor run its query here, inside the callable, instead of
                // when the subscriber first reads it.
                cursor.getCount();
                return cursor;
            }
        });
    }

    @Override
    public List<String> getChapterNames(int mangaId) {
        List<String> names = new ArrayList<>();
        // No API fetch happens here, unlike chapterList; names come in the order getChapters gives
        // them.
        for (MangaChapter chapter : chapters().getChapters(mangaId)) {
            names.add(chapter.getTitle());
        }
        return names;
    }

    /**
     * The chapter's first page image, with the token the API adds.
     */
    @Override
    public Flowable<String> getChapterUrl(final int mangaId, final int chapterId) {
        return Flowable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Both calls go to the API on subscription: the image url is read first and then
                // passed to getTokenedUrl.
                MangaRockApi api = MangaRockApiProvider.get();
                return api.getTokenedUrl(mangaId, chapterId, api.getImageUrl(mangaId, chapterId));
            }
        });
    }
}
