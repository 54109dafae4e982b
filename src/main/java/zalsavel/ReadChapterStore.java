/*
 * Serves MangaCache reads and writes on the chapter, title and title-category tables through one
 * lazily created instance. Id and oid collections go into IN clauses built by placeholders, with
 * the matching arguments from args, so each call supplies exactly one argument per question mark.
 * Null or empty collections return early with an empty result or no write, because IN () would be
 * invalid SQL. Raw-cursor methods close their cursor in finally, queryChapters hands its cursor to
 * the caller, and the two DAO methods turn SQLException into 0 or an empty list.
 */
package zalsavel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCategoryMap;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chapter table and what was read of it. Chapters are known by id and by their key, the
 * chapter oid. Every value goes to SQLite as a parameter.
 */
public final class ReadChapterStore extends OrmliteCacheServiceImpl implements MangaCache {
    /**
     * Created on the first getInstance call; the private constructor keeps this the only instance.
     */
    private static ReadChapterStore instance;

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized ReadChapterStore getInstance() {
        if (instance == null) {
            instance = new ReadChapterStore();
        }
        return instance;
    }

    private ReadChapterStore() {
    }

    /**
     * Asks dbHelper for the database on every use instead of keeping the handle.
     */
    private SQLiteDatabase db() {
        return dbHelper.getWritableDatabase();
    }

    @Override
    public void deleteChapters(int mangaId) {
        // Removes every chapter row of the title, with the id bound as a string argument.
        db().delete(MangaChapter.TABLE_NAME, MangaChapter.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(mangaId)});
    }

    @Override
    public void markRead(Collection<Integer> ids, boolean isRead) {
        // Returning here avoids building the clause IN (), which SQLite rejects.
        if (ids == null || ids.isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MangaChapter.COLUMN_READ, isRead);
        // Sets the same read flag on every listed chapter in one statement; for ids [4, 9] the
        // clause is COLUMN_ID IN (?,?) with the arguments "4" and "9".
        db().update(MangaChapter.TABLE_NAME, values, MangaChapter.COLUMN_ID + " IN (" + placeholders(ids.size()) + ")", args(ids));
    }

    @Override
    public void updateProgress(int chapterId, int progress) {
        ContentValues values = new ContentValues();
        values.put(MangaChapter.COLUMN_PROGRESS, progress);
        // Only the progress column changes, and a chapterId with no row updates nothing.
        db().update(MangaChapter.TABLE_NAME, values, MangaChapter.COLUMN_ID + " = ?", new String[]{String.valueOf(chapterId)});
    }

    @Override
    public List<String> getKeysForIds(Collection<Integer> ids) {
        List<String> keys = new ArrayList<>();
        if (ids == null || ids.isEmpty()) {
            return keys;
        }
        // Keys come back in row order, not in the order of ids, and ids with no row are simply
        // absent, so the list can be shorter than the input.
        Cursor cursor = db().rawQuery("SELECT " + MangaChapter.COLUMN_OID + " FROM " + MangaChapter.TABLE_NAME
                + " WHERE " + MangaChapter.COLUMN_ID + " IN (" + placeholders(ids.size()) + ")", args(ids));
        try {
            while (cursor.moveToNext()) {
                keys.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return keys;
    }

    /**
     * The category ids of each title updated at or after date (epoch seconds), keyed by manga id.
     */
    @Override
    public SparseArray<List<Integer>> groupByCategory(Collection<Manga> mangas, long date) throws Exception {
        SparseArray<List<Integer>> groups = new SparseArray<>();
        for (Manga manga : mangas) {
            // A title updated before date gets no entry at all, not an empty list.
            if (manga.getLastUpdate() < date) {
                continue;
            }
            List<Integer> categoryIds = new ArrayList<>();
            // Category ids are kept as one ';'-separated string; for example "3;;12" gives [3,
            // 12], because empty pieces from doubled or trailing separators are skipped.
            String ids = manga.getCategoryIds();
            if (ids != null) {
                for (String id : ids.split(";")) {
                    if (!id.isEmpty()) {
                        // A piece that is not a number throws NumberFormatException, which reaches
                        // the caller through the declared throws Exception.
                        categoryIds.add(Integer.valueOf(id));
                    }
                }
            }
            // A title with no categories still gets an entry holding an empty list, and a repeated
            // manga id replaces the earlier entry.
            groups.put(manga.getId(), categoryIds);
        }
        return groups;
    }

    /**
     * The position of the chapter with that key in the title's chapters in reading order, or -1.
     */
    @Override
    public int findChapterIndex(int mangaId, String key) {
        // Only oids are read, sorted by the order column, so the cursor position of the match is
        // the chapter's index in reading order.
        Cursor cursor = db().rawQuery("SELECT " + MangaChapter.COLUMN_OID + " FROM " + MangaChapter.TABLE_NAME
                + " WHERE " + MangaChapter.COLUMN_MANGA_ID + " = ? ORDER BY " + MangaChapter.COLUMN_ORDER + " ASC",
                new String[]{String.valueOf(mangaId)});
        try {
            while (cursor.moveToNext()) {
                // A null key never matches, so every row is scanned and the result is -1.
                if (key != null && key.equals(cursor.getString(0))) {
                    // Returning inside try still runs finally, so the cursor is closed.
                    return cursor.getPosition();
                }
            }
        } finally {
            cursor.close();
        }
        return -1;
    }

    /**
     * The oids of the stored titles in a category.
     */
    @Override
    public List<String> getKeysByCategory(int categoryId) {
        List<String> keys = new ArrayList<>();
        // Joins titles to the category map on manga id; a title mapped to the category twice
        // appears twice.
        Cursor cursor = db().rawQuery("SELECT m." + Manga.COLUMN_OID + " FROM " + Manga.TABLE_NAME + " m JOIN "
                + MangaCategoryMap.TABLE_NAME + " c ON c." + MangaCategoryMap.COLUMN_MANGA_ID + " = m." + Manga.COLUMN_ID
                + " WHERE c." + MangaCategoryMap.COLUMN_CATEGORY_ID + " = ?", new String[]{String.valueOf(categoryId)});
        try {
            while (cursor.moveToNext()) {
                keys.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return keys;
    }

    /**
     * The title's chapters in reading order, ascending or descending; the caller closes it.
     */
    @Override
    public Cursor queryChapters(int mangaId, boolean ascending) {
        // The sort direction comes only from the boolean, so the ORDER BY text is one of two fixed
        // strings.
        return db().rawQuery("SELECT * FROM " + MangaChapter.TABLE_NAME + " WHERE " + MangaChapter.COLUMN_MANGA_ID
                + " = ? ORDER BY " + MangaChapter.COLUMN_ORDER + (ascending ? " ASC" : " DESC"),
                new String[]{String.valueOf(mangaId)});
    }

    @Override
    public long getChapterCount(int id) {
        try {
            Dao<MangaChapter, Integer> dao = dbHelper.getDao(MangaChapter.class);
            // Counts the title's chapter rows through the ORMLite DAO; after a SQLException the
            // printed trace is the only sign of failure, because 0 looks the same as a title with
            // no chapters.
            return dao.queryBuilder().where().eq(MangaChapter.COLUMN_MANGA_ID, id).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public List<MangaChapter> getChapters(int id) {
        try {
            Dao<MangaChapter, Integer> dao = dbHelper.getDao(MangaChapter.class);
            // Sorted ascending by the order column; on SQLException the empty list looks the same
            // as a title with no chapters.
            return dao.queryBuilder().orderBy(MangaChapter.COLUMN_ORDER, true)
                    .where().eq(MangaChapter.COLUMN_MANGA_ID, id).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * When the title was last read, in epoch milliseconds, or 0.
     */
    @Override
    public long getLastReadTime(int mangaId) {
        // With no recent entry for the title, the result is 0.
        RecentManga recent = get(mangaId, RecentManga.class);
        return recent != null ? recent.getReadTime() : 0;
    }

    @Override
    public String getChapterKey(int chapterId) {
        MangaChapter chapter = get(chapterId, MangaChapter.class);
        // Null when no chapter has that id.
        return chapter != null ? chapter.getOid() : null;
    }

    /**
     * The latest update time of the stored titles, in epoch seconds, or 0.
     */
    @Override
    public long getLastUpdate() {
        // An empty title table still yields one row, whose value is NULL; moveToFirst guards a
        // cursor with no rows.
        Cursor cursor = db().rawQuery("SELECT MAX(" + Manga.COLUMN_LAST_UPDATE + ") FROM " + Manga.TABLE_NAME, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public Map<String, MangaChapter> getChaptersByKeys(Collection<String> keys) {
        Map<String, MangaChapter> chapters = new HashMap<>();
        if (keys == null || keys.isEmpty()) {
            return chapters;
        }
        Cursor cursor = db().rawQuery("SELECT * FROM " + MangaChapter.TABLE_NAME + " WHERE " + MangaChapter.COLUMN_OID
                + " IN (" + placeholders(keys.size()) + ")", args(keys));
        try {
            while (cursor.moveToNext()) {
                // Each full row becomes a MangaChapter; if several rows share a key, the last one
                // read wins.
                MangaChapter chapter = new MangaChapter().fromCursor(cursor);
                chapters.put(chapter.getOid(), chapter);
            }
        } finally {
            cursor.close();
        }
        return chapters;
    }

    @Override
    public List<Integer> getIdsForKeys(Collection<String> keys) {
        List<Integer> ids = new ArrayList<>();
        if (keys == null || keys.isEmpty()) {
            return ids;
        }
        Cursor cursor = db().rawQuery("SELECT " + MangaChapter.COLUMN_ID + " FROM " + MangaChapter.TABLE_NAME
                + " WHERE " + MangaChapter.COLUMN_OID + " IN (" + placeholders(keys.size()) + ")", args(keys));
        try {
            while (cursor.moveToNext()) {
                // Ids come back in row order, not key order, and keys with no row are skipped.
                ids.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /**
     * The oids of the title's chapters marked read.
     */
    public List<String> getReadChapterOids(int mangaId) {
        List<String> oids = new ArrayList<>();
        // markRead stores true in the read column, and this query matches it as 1.
        Cursor cursor = db().rawQuery("SELECT " + MangaChapter.COLUMN_OID + " FROM " + MangaChapter.TABLE_NAME
                + " WHERE " + MangaChapter.COLUMN_MANGA_ID + " = ? AND " + MangaChapter.COLUMN_READ + " = 1",
                new String[]{String.valueOf(mangaId)});
        try {
            while (cursor.moveToNext()) {
                oids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return oids;
    }

    /**
     * Builds count comma-separated question marks; for example 3 gives "?,?,?", while 0 gives "",
     * which is why callers return early on empty input.
     */
    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.toString();
    }

    /**
     * Converts each element in iteration order, so it pairs one-to-one with the placeholders; a
     * null element becomes the string "null".
     */
    private static String[] args(Collection<?> values) {
        String[] args = new String[values.size()];
        int i = 0;
        for (Object value : values) {
            args[i++] = String.valueOf(value);
        }
        return args;
    }
}
