/*
 * Reads and writes the titles, their category links and the library queries through the app's
 * SQLite helper, using ORMLite daos for whole rows and raw SQL for lookups and deletes. Each save
 * writes the Manga row and then replaces its MangaCategoryMap rows through writeCategories, so the
 * links match the categories last saved for that title. Lookups over lists of ids or oids build IN
 * clauses with one placeholder per value through placeholders and args. Methods whose signature
 * declares no checked exception route ORMLite's SQLException through unchecked, which rethrows it
 * as IllegalStateException.
 */
package zalsavel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseArray;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.TableUtils;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCategoryMap;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Manga table, its category maps and the library queries, over the app database. Every value
 * goes to SQLite as a parameter.
 */
public final class MangaDaoImpl implements MangaDao {
    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from each
     * making one.
     */
    private static MangaDaoImpl instance;

    public static synchronized MangaDaoImpl getInstance() {
        if (instance == null) {
            instance = new MangaDaoImpl();
        }
        return instance;
    }

    private MangaDaoImpl() {
    }

    private static DatabaseHelper helper() {
        return DatabaseHelperProvider.get(Injector.instance.context());
    }

    private static SQLiteDatabase db() {
        return helper().getWritableDatabase();
    }

    /**
     * Looked up through the helper on each call rather than held in a field.
     */
    private static Dao<Manga, Integer> dao() throws SQLException {
        return helper().getDao(Manga.class);
    }

    /**
     * Rethrows ORMLite's checked SQLException as an unchecked IllegalStateException that keeps the
     * cause.
     */
    private static <T> T unchecked(SqlCall<T> call) {
        try {
            return call.run();
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot read the titles", e);
        }
    }

    private interface SqlCall<T> {
        T run() throws SQLException;
    }

    /**
     * Example: 3 gives ?,?,? and 0 gives an empty string, so callers return early on empty input
     * before building an IN clause.
     */
    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.toString();
    }

    /**
     * Each value becomes text through String.valueOf in iteration order, so the n-th arg matches
     * the n-th placeholder; a null element becomes the text null.
     */
    private static String[] args(Collection<?> values) {
        String[] args = new String[values.size()];
        int i = 0;
        for (Object value : values) {
            args[i++] = String.valueOf(value);
        }
        return args;
    }

    /**
     * Empties every table of the app database; the tables stay.
     */
    @Override
    public void resetTables() {
        // clearTable deletes the rows of each listed entity class but keeps the schema; a failure
        // midway leaves the earlier tables already emptied.
        try {
            for (Class<?> table : AppDatabaseHelper.TABLES) {
                TableUtils.clearTable(helper().getConnectionSource(), table);
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot empty the tables", e);
        }
    }

    /**
     * Gives the space of deleted rows back to the file system.
     */
    @Override
    public void compact() {
        // VACUUM rewrites the whole database file and cannot run inside an open transaction.
        db().execSQL("VACUUM");
    }

    @Override
    public void saveManga(List<Manga> mangaList) throws Exception {
        // Same as saveMangaWithCallback with no callback.
        saveMangaWithCallback(mangaList, null);
    }

    /**
     * Updates the titles already stored; returns how many were.
     */
    @Override
    public int updateManga(List<Manga> mangaList) throws Exception {
        int updated = 0;
        for (Manga manga : mangaList) {
            // Titles not yet stored are skipped, neither inserted nor counted; each stored title's
            // links are rewritten from its own categories column.
            if (dao().idExists(manga.getId())) {
                // update adds the number of rows it changed for this title.
                updated += dao().update(manga);
                writeCategories(manga.getId(), ids(manga.getCategoryIds()));
            }
        }
        return updated;
    }

    @Override
    public void saveMangaWithCallback(List<Manga> mangaList, MangaCallback cb) throws Exception {
        for (Manga manga : mangaList) {
            // createOrUpdate inserts a new id and overwrites an existing row; the links then
            // follow the title's own categories column.
            dao().createOrUpdate(manga);
            writeCategories(manga.getId(), ids(manga.getCategoryIds()));
            if (cb != null) {
                cb.onManga(manga);
            }
        }
    }

    /**
     * Saves the titles with the category ids given for each (its own when none are given); every
     * category id met is added to allCategories once.
     */
    @Override
    public void saveMangaWithCategories(List<Manga> mangaList, SparseArray<List<Integer>> categories, List<Integer> allCategories,
                                        MangaCallback mangaCallback, MangaCategoryCallback categoryCallback) throws Exception {
        for (Manga manga : mangaList) {
            dao().createOrUpdate(manga);
            // The SparseArray is keyed by manga id; a title missing from it, or a null array,
            // falls back to its own column.
            List<Integer> mangaCategories = categories != null ? categories.get(manga.getId()) : null;
            if (mangaCategories == null) {
                mangaCategories = ids(manga.getCategoryIds());
            }
            writeCategories(manga.getId(), mangaCategories);
            if (allCategories != null) {
                for (Integer categoryId : mangaCategories) {
                    // contains scans the list, so each check costs its length; ids keep the order
                    // they were first met in.
                    if (!allCategories.contains(categoryId)) {
                        allCategories.add(categoryId);
                    }
                }
            }
            if (mangaCallback != null) {
                mangaCallback.onManga(manga);
            }
            if (categoryCallback != null) {
                // The callback gets the ids actually written for the title.
                categoryCallback.onResult(manga, mangaCategories);
            }
        }
    }

    /**
     * The numeric category ids of a title's categories column.
     */
    private static List<Integer> ids(String categoryIds) {
        // Example: "3;x;;12" gives 3 and 12, since empty pieces and pieces with any non-digit are
        // skipped, which drops negatives and padded ids too. A digit run beyond int range makes
        // Integer.valueOf throw NumberFormatException.
        List<Integer> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(categoryIds)) {
            for (String id : categoryIds.split(";")) {
                if (!id.isEmpty() && TextUtils.isDigitsOnly(id)) {
                    ids.add(Integer.valueOf(id));
                }
            }
        }
        return ids;
    }

    private static void writeCategories(int mangaId, List<Integer> categoryIds) throws SQLException {
        // Replaces rather than merges: old links are deleted first, so an empty list leaves the
        // title with none.
        db().delete(MangaCategoryMap.TABLE_NAME, MangaCategoryMap.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(mangaId)});
        Dao<MangaCategoryMap, Integer> maps = helper().getDao(MangaCategoryMap.class);
        for (Integer categoryId : categoryIds) {
            maps.create(new MangaCategoryMap(mangaId, categoryId));
        }
    }

    @Override
    public void clearMangaCategories() {
        // Deletes every link of every title.
        db().delete(MangaCategoryMap.TABLE_NAME, null, null);
    }

    @Override
    public int insertCategoryMaps(final List<MangaCategoryMap> maps) {
        // Returns the total rows created; each map is its own insert, so a failure midway keeps
        // the earlier rows and surfaces as IllegalStateException.
        return unchecked(new SqlCall<Integer>() {
            @Override
            public Integer run() throws SQLException {
                Dao<MangaCategoryMap, Integer> dao = helper().getDao(MangaCategoryMap.class);
                int inserted = 0;
                for (MangaCategoryMap map : maps) {
                    inserted += dao.create(map);
                }
                return inserted;
            }
        });
    }

    @Override
    public List<Integer> getFavoriteIds() {
        // The manga id of every favorite, in the order SQLite returns them.
        return intColumn("SELECT " + Favorite.COLUMN_ID + " FROM " + Favorite.TABLE_NAME, null);
    }

    /**
     * Reads column 0 of each row as an int; args may be null when the SQL has no placeholders.
     */
    private static List<Integer> intColumn(String sql, String[] args) {
        List<Integer> values = new ArrayList<>();
        Cursor cursor = db().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                values.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return values;
    }

    /**
     * A page (from 0) of limit library rows, as MangaDataStoreImpl.queryLibrary gives them sorted
     * by rank; query keeps the titles whose name holds it.
     */
    @Override
    public Cursor queryLibraryPage(int page, int limit, Map<SourceCategoryMap, Integer> sourceCategoryMap, int sourceId, String query) {
        // page counts from 0 and the offset is page times limit: page 2 with limit 20 starts at
        // row 40.
        return MangaDataStoreImpl.queryLibrary(sourceId, sourceCategoryMap, 0, 0, query, page * limit, limit);
    }

    @Override
    public Cursor queryLibrary(int page, int limit, Map<SourceCategoryMap, Integer> sourceCategoryMap, int sourceId, String query) {
        // Same as queryLibraryPage.
        return queryLibraryPage(page, limit, sourceCategoryMap, sourceId, query);
    }

    /**
     * The titles of a category whose name holds the query, by name; hideExponent leaves out the
     * flagged titles.
     */
    @Override
    public Cursor queryMangaByCategory(int categoryId, boolean sortAsc, String query, boolean hideExponent) {
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT m.* FROM " + Manga.TABLE_NAME + " m JOIN " + MangaCategoryMap.TABLE_NAME
                + " c ON c." + MangaCategoryMap.COLUMN_MANGA_ID + " = m." + Manga.COLUMN_ID + " WHERE c."
                + MangaCategoryMap.COLUMN_CATEGORY_ID + " = ?");
        args.add(String.valueOf(categoryId));
        // A null or empty query adds no name filter; % and _ in a query act as LIKE wildcards.
        if (!TextUtils.isEmpty(query)) {
            sql.append(" AND m.").append(Manga.COLUMN_NAME).append(" LIKE ?");
            args.add("%" + query + "%");
        }
        if (hideExponent) {
            sql.append(" AND m.flagged = 0");
        }
        // NOCASE ignores ASCII letter case when ordering names.
        sql.append(" ORDER BY m.").append(Manga.COLUMN_NAME).append(" COLLATE NOCASE").append(sortAsc ? " ASC" : " DESC");
        // The caller owns the returned cursor and closes it.
        return db().rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    @Override
    public List<Integer> getAllMangaIds() {
        return intColumn("SELECT " + Manga.COLUMN_ID + " FROM " + Manga.TABLE_NAME, null);
    }

    /**
     * The manga ids of the stored titles, by oid.
     */
    @Override
    public Map<String, Integer> getIdsByKeys(List<String> slugs) {
        Map<String, Integer> ids = new HashMap<>();
        // Null or empty input returns an empty map without a query, which also keeps the IN list
        // from being empty.
        if (slugs == null || slugs.isEmpty()) {
            return ids;
        }
        Cursor cursor = db().rawQuery("SELECT " + Manga.COLUMN_OID + ", " + Manga.COLUMN_ID + " FROM " + Manga.TABLE_NAME
                + " WHERE " + Manga.COLUMN_OID + " IN (" + placeholders(slugs.size()) + ")", args(slugs));
        try {
            while (cursor.moveToNext()) {
                // Oids not stored are absent from the map; when two rows share an oid, the one
                // read last wins.
                ids.put(cursor.getString(0), cursor.getInt(1));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    @Override
    public List<String> getAllKeys() {
        List<String> keys = new ArrayList<>();
        // Titles without an oid are left out.
        Cursor cursor = db().rawQuery("SELECT " + Manga.COLUMN_OID + " FROM " + Manga.TABLE_NAME + " WHERE "
                + Manga.COLUMN_OID + " IS NOT NULL", null);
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
     * The last update (epoch seconds) of the stored titles, by oid.
     */
    @Override
    public Map<String, Long> getTimestampsByKeys(List<String> keys) {
        Map<String, Long> timestamps = new HashMap<>();
        // Null or empty input returns an empty map without a query.
        if (keys == null || keys.isEmpty()) {
            return timestamps;
        }
        Cursor cursor = db().rawQuery("SELECT " + Manga.COLUMN_OID + ", " + Manga.COLUMN_LAST_UPDATE + " FROM " + Manga.TABLE_NAME
                + " WHERE " + Manga.COLUMN_OID + " IN (" + placeholders(keys.size()) + ")", args(keys));
        try {
            while (cursor.moveToNext()) {
                timestamps.put(cursor.getString(0), cursor.getLong(1));
            }
        } finally {
            cursor.close();
        }
        return timestamps;
    }

    /**
     * The stored titles of the ids, in their order; checkDetails leaves out those without a name
     * (stored before their details came).
     */
    @Override
    public List<Manga> getMangaByIds(final Collection<Integer> ids, final boolean checkDetails) {
        return unchecked(new SqlCall<List<Manga>>() {
            @Override
            public List<Manga> run() throws SQLException {
                List<Manga> titles = new ArrayList<>();
                // One query per id; ids not stored are skipped, so the result can be shorter than
                // ids.
                for (Integer id : ids) {
                    Manga manga = dao().queryForId(id);
                    if (manga != null && (!checkDetails || manga.getName() != null)) {
                        titles.add(manga);
                    }
                }
                return titles;
            }
        });
    }

    /**
     * The titles whose name or author holds the query, best rank first.
     */
    @Override
    public Cursor queryMangaSearch(String query) {
        // A null query becomes the pattern %%, which matches every non-null name or author.
        String like = "%" + (query == null ? "" : query) + "%";
        return db().rawQuery("SELECT * FROM " + Manga.TABLE_NAME + " WHERE " + Manga.COLUMN_NAME + " LIKE ? OR "
                + Manga.COLUMN_AUTHOR + " LIKE ? ORDER BY " + Manga.COLUMN_RANK, new String[]{like, like});
    }

    @Override
    public Cursor queryAllManga() {
        // The caller closes the returned cursor.
        return db().rawQuery("SELECT * FROM " + Manga.TABLE_NAME + " ORDER BY " + Manga.COLUMN_RANK, null);
    }

    @Override
    public String getCategoryName(int categoryId) {
        // Null when no row has the id; with several rows the first one returned wins.
        Cursor cursor = db().rawQuery("SELECT " + SourceCategoryMap.COLUMN_CATEGORY_NAME + " FROM " + SourceCategoryMap.TABLE_NAME
                + " WHERE " + SourceCategoryMap.COLUMN_CATEGORY_ID + " = ?", new String[]{String.valueOf(categoryId)});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The names of the stored titles, by manga id.
     */
    @Override
    public Map<Integer, String> getTitlesByIds(List<Integer> mangaIds) {
        Map<Integer, String> titles = new HashMap<>();
        // Null or empty input returns an empty map without a query.
        if (mangaIds == null || mangaIds.isEmpty()) {
            return titles;
        }
        Cursor cursor = db().rawQuery("SELECT " + Manga.COLUMN_ID + ", " + Manga.COLUMN_NAME + " FROM " + Manga.TABLE_NAME
                + " WHERE " + Manga.COLUMN_ID + " IN (" + placeholders(mangaIds.size()) + ")", args(mangaIds));
        try {
            while (cursor.moveToNext()) {
                titles.put(cursor.getInt(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return titles;
    }

    @Override
    public Cursor queryMangaByTitle(String title) {
        // Exact name match ignoring ASCII case; the caller closes the cursor.
        return db().rawQuery("SELECT * FROM " + Manga.TABLE_NAME + " WHERE " + Manga.COLUMN_NAME + " = ? COLLATE NOCASE",
                new String[]{title});
    }

    /**
     * The reading history, latest first: of the sources in sourceKey (ids joined by ','; all when
     * empty), and with filterUnread not 0 only the titles that are favorites with unread new
     * chapters.
     */
    @Override
    public List<RecentManga> getRecentManga(final String sourceKey, final int filterUnread) {
        return unchecked(new SqlCall<List<RecentManga>>() {
            @Override
            public List<RecentManga> run() throws SQLException {
                List<String> args = new ArrayList<>();
                // WHERE 1 = 1 lets each optional filter below begin with AND, whichever filters
                // are present.
                StringBuilder sql = new StringBuilder("SELECT " + RecentManga.COLUMN_ID + " FROM " + RecentManga.TABLE_NAME + " WHERE 1 = 1");
                if (!TextUtils.isEmpty(sourceKey)) {
                    // Example: "2, 5" gives two placeholders and the args 2 and 5, trimmed.
                    String[] sourceIds = sourceKey.split(",");
                    sql.append(" AND ").append(RecentManga.COLUMN_SOURCE_ID).append(" IN (").append(placeholders(sourceIds.length)).append(")");
                    for (String sourceId : sourceIds) {
                        args.add(sourceId.trim());
                    }
                }
                // Keeps only titles whose Favorite row has a positive new-chapter count, the
                // unread badge that MangaChapterStoreImpl.writeNewChapters keeps.
                if (filterUnread != 0) {
                    sql.append(" AND ").append(RecentManga.COLUMN_ID).append(" IN (SELECT ").append(Favorite.COLUMN_ID)
                            .append(" FROM ").append(Favorite.TABLE_NAME).append(" WHERE ")
                            .append(Favorite.COLUMN_NUM_NEW_CHAPTERS).append(" > 0)");
                }
                sql.append(" ORDER BY ").append(RecentManga.COLUMN_READ_TIME).append(" DESC");
                // Ids are read first, then each record is loaded by id, one query each, so the
                // read-time order is kept.
                Dao<RecentManga, Integer> recents = helper().getDao(RecentManga.class);
                List<RecentManga> records = new ArrayList<>();
                for (Integer id : intColumn(sql.toString(), args.toArray(new String[0]))) {
                    records.add(recents.queryForId(id));
                }
                return records;
            }
        });
    }

    @Override
    public int countMangaInCategory(int category) {
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + MangaCategoryMap.TABLE_NAME + " WHERE "
                + MangaCategoryMap.COLUMN_CATEGORY_ID + " = ?", new String[]{String.valueOf(category)});
        try {
            // COUNT always yields one row; the 0 fallback covers only an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The titles of the sources whose name holds the keyword, best rank first.
     */
    @Override
    public Cursor queryMangaBySource(String keyword) throws Exception {
        // A null keyword matches every source with a non-null name; the caller closes the cursor.
        return db().rawQuery("SELECT m.* FROM " + Manga.TABLE_NAME + " m JOIN " + MangaSource.TABLE_NAME + " s ON s."
                + MangaSource.COLUMN_ID + " = m." + Manga.COLUMN_SOURCE_ID + " WHERE s." + MangaSource.COLUMN_NAME
                + " LIKE ? ORDER BY m." + Manga.COLUMN_RANK, new String[]{"%" + (keyword == null ? "" : keyword) + "%"});
    }

    /**
     * The favorites rows of FavoriteStore (by name), of the sources in filter (ids joined by ',').
     */
    @Override
    public Cursor queryFavorites(String filter) {
        // Rows come sorted by name from FavoriteStore; the caller closes the cursor.
        return FavoriteStore.getInstance().query(FavoriteStore.SORT_BY_NAME, false, filter, false);
    }

    /**
     * Drops the titles that are neither favorites nor in the reading history, with their chapters
     * and category maps.
     */
    @Override
    public void clearStale() {
        // All ids are collected before any delete, so the deletes do not run over the query's open
        // cursor; each id goes through deleteManga.
        for (Integer mangaId : intColumn("SELECT " + Manga.COLUMN_ID + " FROM " + Manga.TABLE_NAME + " WHERE "
                + Manga.COLUMN_ID + " NOT IN (SELECT " + Favorite.COLUMN_ID + " FROM " + Favorite.TABLE_NAME + ") AND "
                + Manga.COLUMN_ID + " NOT IN (SELECT " + RecentManga.COLUMN_ID + " FROM " + RecentManga.TABLE_NAME + ")", null)) {
            deleteManga(mangaId);
        }
    }

    @Override
    public void deleteManga(int mangaId) {
        String[] id = {String.valueOf(mangaId)};
        // Each delete is by manga id, so an id with no rows in a table deletes nothing there.
        db().delete(Manga.TABLE_NAME, Manga.COLUMN_ID + " = ?", id);
        db().delete(MangaCategoryMap.TABLE_NAME, MangaCategoryMap.COLUMN_MANGA_ID + " = ?", id);
        db().delete(MangaChapter.TABLE_NAME, MangaChapter.COLUMN_MANGA_ID + " = ?", id);
    }

    /**
     * Drops every title with its chapters and category maps.
     */
    @Override
    public void clearAll() {
        // Favorites and reading history rows are kept; only titles, their links and chapters are
        // emptied.
        db().delete(Manga.TABLE_NAME, null, null);
        db().delete(MangaCategoryMap.TABLE_NAME, null, null);
        db().delete(MangaChapter.TABLE_NAME, null, null);
    }

    /**
     * Forgets the daos made so far, so the next ones read the tables afresh.
     */
    @Override
    public void invalidateCache() {
        // DaoManager.clearCache drops every cached dao of every class, not only those of this one.
        DaoManager.clearCache();
    }
}
