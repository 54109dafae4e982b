package zalsavel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCategoryMap;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

/**
 * The titles over the Manga table, read from the app's API (MangaRockApi) and kept there. The API
 * reads a title by its oid (the meta object of getJson/getJsonBatch) and its chapter list by manga
 * id (getSeriesList), so a title is fetched by id only when its oid is known: from its own row,
 * from the user's favorites or reading history, or from the featured store's titles. Favorites and
 * their cursors are FavoriteStore's. Every value goes to SQLite as a parameter.
 */
public final class MangaDataStoreImpl implements MangaDataStore {
    private static final int SORT_BY_RANK = 0;
    private static final int SORT_BY_NAME = 1;
    private static final int SORT_BY_LATEST_UPDATE = 2;

    /** Each change of a favorite mark made here: the manga id, then the new state. */
    private final PublishSubject<Object[]> favoriteChanges = PublishSubject.create();

    public MangaDataStoreImpl() {
    }

    private static DatabaseHelper helper() {
        return DatabaseHelperProvider.get(Injector.instance.context());
    }

    private static SQLiteDatabase db() {
        return helper().getWritableDatabase();
    }

    private static Dao<Manga, Integer> dao() throws SQLException {
        return helper().getDao(Manga.class);
    }

    private static MangaRockApi api() {
        return MangaRockApiProvider.get();
    }

    // --- reading and keeping titles ---

    /**
     * The stored title with its favorite mark, or null.
     */
    private static Manga stored(int mangaId) throws SQLException {
        Manga manga = dao().queryForId(mangaId);
        if (manga != null) {
            Dao<Favorite, Integer> favorites = helper().getDao(Favorite.class);
            manga.setFavorite(favorites.queryForId(mangaId));
        }
        return manga;
    }

    private static Manga storedByOid(String oid) throws SQLException {
        List<Manga> found = dao().queryForEq(Manga.COLUMN_OID, new SelectArg(oid));
        return found.isEmpty() ? null : stored(found.get(0).getId());
    }

    /**
     * Keeps a title read from the API: its row (the local flag stays), its source row (the sources
     * are read from the API when it is not stored) and the maps of its numeric category ids.
     */
    private static void store(Manga manga) throws Exception {
        MangaSource source = manga.getSource();
        Dao<MangaSource, Integer> sources = helper().getDao(MangaSource.class);
        if (source != null && !sources.idExists(source.getId())) {
            MangaSourceStoreImpl.fetchSources();
        }
        Manga old = dao().queryForId(manga.getId());
        dao().createOrUpdate(manga);
        if (old != null && old.isFlagged()) {
            setFlag(manga.getId(), true);
        }
        writeCategoryMaps(manga.getId(), manga.getCategoryIds());
    }

    private static void writeCategoryMaps(int mangaId, String categoryIds) throws SQLException {
        db().delete(MangaCategoryMap.TABLE_NAME, MangaCategoryMap.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(mangaId)});
        if (TextUtils.isEmpty(categoryIds)) {
            return;
        }
        Dao<MangaCategoryMap, Integer> maps = helper().getDao(MangaCategoryMap.class);
        for (String category : categoryIds.split(";")) {
            // A category is its id or its oid, the id after the last '-' ("mrs-genre-3").
            String categoryId = category.substring(category.lastIndexOf('-') + 1);
            if (TextUtils.isDigitsOnly(categoryId) && !categoryId.isEmpty()) {
                maps.create(new MangaCategoryMap(mangaId, Integer.parseInt(categoryId)));
            }
        }
    }

    private static void setFlag(int mangaId, boolean flag) {
        ContentValues values = new ContentValues();
        values.put("flagged", flag);
        db().update(Manga.TABLE_NAME, values, Manga.COLUMN_ID + " = ?", new String[]{String.valueOf(mangaId)});
    }

    /**
     * Reads the titles of the oids from the API and keeps them; returns those the API knows, in the
     * order of the oids.
     */
    private static List<Manga> fetchByOids(List<String> oids) throws Exception {
        List<Manga> fetched = new ArrayList<>();
        if (oids.isEmpty()) {
            return fetched;
        }
        for (JSONObject json : api().getJsonBatch(oids)) {
            Manga manga = (Manga) new Manga().fromJson(json);
            store(manga);
            fetched.add(manga);
        }
        List<Manga> titles = new ArrayList<>();
        for (String oid : oids) {
            for (Manga manga : fetched) {
                if (oid.equals(manga.getOid())) {
                    titles.add(stored(manga.getId()));
                    break;
                }
            }
        }
        return titles;
    }

    /**
     * The oid of the title: from its row, or from the user's favorites or reading history, or else
     * from the featured store's titles of every category (as the Discover catalog has them); null
     * when none holds it.
     */
    private static String oidOf(int mangaId) {
        String[] tables = {Manga.TABLE_NAME, Favorite.TABLE_NAME, RecentManga.TABLE_NAME};
        for (String table : tables) {
            Cursor cursor = db().rawQuery("SELECT oid FROM " + table + " WHERE _id = ?", new String[]{String.valueOf(mangaId)});
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        for (List<SimilarMangaItem> titles : Injector.instance.provide(FeaturedMangaStore.class).fetchChaptersGrouped(0, Integer.MAX_VALUE).blockingFirst().values()) {
            for (SimilarMangaItem title : titles) {
                if (title.mangaId == mangaId) {
                    return title.oid;
                }
            }
        }
        return null;
    }

    /**
     * Reads the title and its chapter list again from the API and keeps them; false when the oid of
     * the title is not known.
     */
    private static boolean fetch(int mangaId) throws Exception {
        String oid = oidOf(mangaId);
        if (oid == null || fetchByOids(Collections.singletonList(oid)).isEmpty()) {
            return false;
        }
        MangaChapterStoreImpl.fetchChapters(mangaId);
        return true;
    }

    /**
     * The stored title, read from the API first when it is not stored; null when it cannot be had.
     */
    private static Manga find(int mangaId) throws Exception {
        Manga manga = stored(mangaId);
        if (manga == null && fetch(mangaId)) {
            manga = stored(mangaId);
        }
        return manga;
    }

    private static Manga require(int mangaId) throws Exception {
        Manga manga = find(mangaId);
        if (manga == null) {
            throw new IllegalStateException("Title " + mangaId + " is neither stored nor known by oid");
        }
        return manga;
    }

    /**
     * The title with the sections asked for; the chapters section makes sure its chapters are
     * stored; the related-series and same-author sections (not columns) are read from the API.
     */
    private static Manga withSections(int mangaId, List<MangaSection> sections) throws Exception {
        Manga manga = require(mangaId);
        if (sections != null && sections.contains(MangaSection.CHAPTERS)) {
            MangaChapterStoreImpl.chapterList(mangaId, true);
        }
        if (sections != null && (sections.contains(MangaSection.RELATED_SERIES) || sections.contains(MangaSection.SAME_AUTHOR))) {
            JSONObject json = api().getJson(manga.getOid());
            if (json != null) {
                Manga read = (Manga) new Manga().fromJson(json);
                manga.relatedSeries = read.relatedSeries;
                manga.sameAuthorOids = read.sameAuthorOids;
            }
        }
        return manga;
    }

    private static List<Manga> byIds(Collection<Integer> ids, List<MangaSection> sections) throws Exception {
        List<Manga> titles = new ArrayList<>();
        for (Integer id : ids) {
            if (find(id) != null) {
                titles.add(withSections(id, sections));
            }
        }
        return titles;
    }

    /**
     * The titles of the oids, those not stored read from the API in one batch, in the order of the
     * oids; the listener hears (done, total) after each title.
     */
    private static List<Manga> byOids(List<String> oids, List<MangaSection> sections, IntPairListener listener) throws Exception {
        Map<String, Manga> found = new HashMap<>();
        List<String> missing = new ArrayList<>();
        for (String oid : oids) {
            Manga manga = storedByOid(oid);
            if (manga != null) {
                found.put(oid, manga);
            } else {
                missing.add(oid);
            }
        }
        for (Manga manga : fetchByOids(missing)) {
            found.put(manga.getOid(), manga);
        }
        List<Manga> titles = new ArrayList<>();
        int done = 0;
        for (String oid : oids) {
            Manga manga = found.get(oid);
            if (manga != null) {
                titles.add(withSections(manga.getId(), sections));
            }
            done++;
            if (listener != null) {
                listener.onUpdate(done, oids.size());
            }
        }
        return titles;
    }

    private static List<Manga> allStored() throws SQLException {
        return dao().queryForAll();
    }

    /**
     * Reads every stored title again from the API in one batch; the chapters of a title whose last
     * update changed are read again too.
     */
    private static boolean refreshAll() throws Exception {
        Map<String, Long> updates = new LinkedHashMap<>();
        for (Manga manga : allStored()) {
            if (manga.getOid() != null) {
                updates.put(manga.getOid(), manga.getLastUpdate());
            }
        }
        for (Manga manga : fetchByOids(new ArrayList<>(updates.keySet()))) {
            Long before = updates.get(manga.getOid());
            if ((before == null || before != manga.getLastUpdate())
                    && ReadChapterStore.getInstance().getChapterCount(manga.getId()) > 0) {
                MangaChapterStoreImpl.fetchChapters(manga.getId());
            }
        }
        return true;
    }

    private static void delete(int mangaId) {
        String[] id = {String.valueOf(mangaId)};
        db().delete(Manga.TABLE_NAME, Manga.COLUMN_ID + " = ?", id);
        db().delete(MangaCategoryMap.TABLE_NAME, MangaCategoryMap.COLUMN_MANGA_ID + " = ?", id);
        ReadChapterStore.getInstance().deleteChapters(mangaId);
    }

    private static boolean deleteAll() {
        db().delete(Manga.TABLE_NAME, null, null);
        db().delete(MangaCategoryMap.TABLE_NAME, null, null);
        db().delete(MangaChapter.TABLE_NAME, null, null);
        return true;
    }

    // --- library cursors ---

    /**
     * The titles of a source (all sources for 0 or less) as library rows: _id, source_id, name,
     * author, status (1 when completed), time (last update, epoch seconds) and cids (the id of the
     * title's latest chapter). categories keeps, for a positive value, the titles in that category
     * and drops, for a negative one, those in it; categoryId is the status chosen in the filter
     * (SourceCategoryFilter.getSelectedCategory: 1 completed, 2 on going, 0 any); keyword
     * keeps the titles whose name holds it. sortBy: 0 rank, 1 name, 2 latest update.
     */
    static Cursor queryLibrary(int sourceId, Map<SourceCategoryMap, Integer> categories, int categoryId, int sortBy, String keyword) {
        return queryLibrary(sourceId, categories, categoryId, sortBy, keyword, 0, -1);
    }

    /**
     * The library rows from offset on, at most limit of them (all for a negative limit).
     */
    static Cursor queryLibrary(int sourceId, Map<SourceCategoryMap, Integer> categories, int categoryId, int sortBy, String keyword,
                               int offset, int limit) {
        List<String> args = new ArrayList<>();
        String inCategory = "m." + Manga.COLUMN_ID + " IN (SELECT " + MangaCategoryMap.COLUMN_MANGA_ID + " FROM "
                + MangaCategoryMap.TABLE_NAME + " WHERE " + MangaCategoryMap.COLUMN_CATEGORY_ID + " = ?)";
        StringBuilder sql = new StringBuilder("SELECT m." + Manga.COLUMN_ID + ", m." + Manga.COLUMN_SOURCE_ID
                + ", m." + Manga.COLUMN_NAME + ", m." + Manga.COLUMN_AUTHOR + ", m." + Manga.COLUMN_COMPLETED + " AS status"
                + ", m." + Manga.COLUMN_LAST_UPDATE + " AS time"
                + ", (SELECT c." + MangaChapter.COLUMN_ID + " FROM " + MangaChapter.TABLE_NAME + " c WHERE c."
                + MangaChapter.COLUMN_MANGA_ID + " = m." + Manga.COLUMN_ID + " ORDER BY c." + MangaChapter.COLUMN_ORDER
                + " DESC LIMIT 1) AS cids"
                + " FROM " + Manga.TABLE_NAME + " m WHERE m." + Manga.COLUMN_REMOVED + " = 0");
        if (sourceId > 0) {
            sql.append(" AND m.").append(Manga.COLUMN_SOURCE_ID).append(" = ?");
            args.add(String.valueOf(sourceId));
        }
        if (categoryId == 1 || categoryId == 2) {
            sql.append(" AND m.").append(Manga.COLUMN_COMPLETED).append(" = ?");
            args.add(categoryId == 1 ? "1" : "0");
        }
        if (categories != null) {
            for (Map.Entry<SourceCategoryMap, Integer> category : categories.entrySet()) {
                int value = category.getValue() == null ? 0 : category.getValue();
                if (value != 0) {
                    sql.append(value > 0 ? " AND " : " AND NOT ").append(inCategory);
                    args.add(String.valueOf(category.getKey().getCategoryId()));
                }
            }
        }
        if (!TextUtils.isEmpty(keyword)) {
            sql.append(" AND m.").append(Manga.COLUMN_NAME).append(" LIKE ?");
            args.add("%" + keyword + "%");
        }
        sql.append(" ORDER BY ");
        switch (sortBy) {
            case SORT_BY_NAME:
                sql.append("m.").append(Manga.COLUMN_NAME).append(" COLLATE NOCASE");
                break;
            case SORT_BY_LATEST_UPDATE:
                sql.append("m.").append(Manga.COLUMN_LAST_UPDATE).append(" DESC, m.").append(Manga.COLUMN_RANK);
                break;
            case SORT_BY_RANK:
            default:
                sql.append("m.").append(Manga.COLUMN_RANK).append(", m.").append(Manga.COLUMN_NAME).append(" COLLATE NOCASE");
                break;
        }
        sql.append(" LIMIT ? OFFSET ?");
        args.add(String.valueOf(limit));
        args.add(String.valueOf(offset));
        Cursor cursor = db().rawQuery(sql.toString(), args.toArray(new String[0]));
        // Fills the cursor window here, off the main thread.
        cursor.getCount();
        return cursor;
    }

    private static Flowable<Cursor> library(final int sourceId, final Map<SourceCategoryMap, Integer> categories,
                                            final int categoryId, final int sortBy, final String keyword,
                                            final FloatListener listener) {
        return Flowable.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() {
                Cursor cursor = queryLibrary(sourceId, categories, categoryId, sortBy, keyword);
                if (listener != null) {
                    listener.accept(1f);
                }
                return cursor;
            }
        });
    }

    // --- titles like a title ---

    private static List<String> categoriesOf(Manga manga) {
        if (manga == null || TextUtils.isEmpty(manga.getCategoryIds())) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(manga.getCategoryIds().split(";")));
    }

    private static int shared(List<String> categories, Manga other) {
        int count = 0;
        for (String category : categoriesOf(other)) {
            if (!category.isEmpty() && categories.contains(category)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The stored titles (of the source, when given) that share a category with the title, the most
     * shared first (bySharedCategories) or the best rank first.
     */
    private static List<Manga> alike(Manga manga, Integer sourceId, final boolean bySharedCategories, int count) throws SQLException {
        final List<String> categories = categoriesOf(manga);
        final Map<Manga, Integer> shares = new HashMap<>();
        List<Manga> titles = new ArrayList<>();
        for (Manga other : allStored()) {
            if (other.getId() == manga.getId() || other.removed
                    || (sourceId != null && (other.getSource() == null || other.getSource().getId() != sourceId))) {
                continue;
            }
            int share = shared(categories, other);
            if (share > 0) {
                shares.put(other, share);
                titles.add(other);
            }
        }
        Collections.sort(titles, new Comparator<Manga>() {
            @Override
            public int compare(Manga a, Manga b) {
                if (bySharedCategories && !shares.get(a).equals(shares.get(b))) {
                    return shares.get(b) - shares.get(a);
                }
                return a.getRank() - b.getRank();
            }
        });
        return count >= 0 && titles.size() > count ? new ArrayList<>(titles.subList(0, count)) : titles;
    }

    private static List<SimilarMangaItem> similar(int mangaId, int count) throws Exception {
        List<SimilarMangaItem> items = new ArrayList<>();
        for (Manga manga : alike(require(mangaId), null, true, count)) {
            items.add(new SimilarMangaItem(manga, manga.getSource() != null ? manga.getSource().getId() : 0));
        }
        return items;
    }

    // --- MangaDataStore ---

    /**
     * The names of the stored titles, by manga id.
     */
    @Override
    public Map<Integer, String> getNamesByIds(List<Integer> ids) throws Exception {
        Map<Integer, String> names = new HashMap<>();
        for (Integer id : ids) {
            Manga manga = dao().queryForId(id);
            if (manga != null) {
                names.put(id, manga.getName());
            }
        }
        return names;
    }

    /**
     * The oids of the stored titles.
     */
    @Override
    public Observable<List<String>> loadStringIds() {
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> oids = new ArrayList<>();
                for (Manga manga : allStored()) {
                    if (manga.getOid() != null) {
                        oids.add(manga.getOid());
                    }
                }
                return oids;
            }
        });
    }

    /**
     * Reads the title again from the API; emits whether it could.
     */
    @Override
    public Observable<Boolean> updateManga(final int mangaId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return fetch(mangaId);
            }
        });
    }

    /**
     * The manga ids of the stored titles, by oid.
     */
    @Override
    public Map<String, Integer> getIdsByNames(List<String> oids) throws Exception {
        Map<String, Integer> ids = new HashMap<>();
        for (String oid : oids) {
            Manga manga = storedByOid(oid);
            if (manga != null) {
                ids.put(oid, manga.getId());
            }
        }
        return ids;
    }

    /**
     * Reads the sources and every stored title again from the API.
     */
    @Override
    public Observable<Boolean> syncMangas() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                MangaSourceStoreImpl.fetchSources();
                return refreshAll();
            }
        });
    }

    /**
     * The API's text of the chapter of the title (its name).
     */
    @Override
    public Observable<String> loadMangaText(final int mangaId, final int chapterId) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return api().getSeriesText(mangaId, chapterId);
            }
        });
    }

    @Override
    public Observable<Boolean> setMangaFlag(final int mangaId, final boolean flag) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                setFlag(mangaId, flag);
                return Boolean.TRUE;
            }
        });
    }

    /**
     * The names of the stored titles that hold the query, best rank first, at most count of them
     * (all when count is null).
     */
    @Override
    public Observable<List<String>> searchNames(final String query, final Integer count) {
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> names = new ArrayList<>();
                Cursor cursor = db().rawQuery("SELECT " + Manga.COLUMN_NAME + " FROM " + Manga.TABLE_NAME + " WHERE "
                        + Manga.COLUMN_NAME + " LIKE ? ORDER BY " + Manga.COLUMN_RANK,
                        new String[]{"%" + (query == null ? "" : query) + "%"});
                try {
                    while ((count == null || names.size() < count) && cursor.moveToNext()) {
                        names.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                return names;
            }
        });
    }

    @Override
    public Observable<List<Manga>> loadMangasByOids(final List<String> oids, final List<MangaSection> sections, final IntPairListener listener) {
        return Observable.fromCallable(new Callable<List<Manga>>() {
            @Override
            public List<Manga> call() throws Exception {
                return byOids(oids, sections, listener);
            }
        });
    }

    @Override
    public void deleteManga(int mangaId) throws Exception {
        delete(mangaId);
    }

    @Override
    public Manga getManga(int mangaId) {
        try {
            return find(mangaId);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read title " + mangaId, e);
        }
    }

    /**
     * Reads every stored title again from the API.
     */
    @Override
    public Observable<Boolean> refreshMangas() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return refreshAll();
            }
        });
    }

    @Override
    public Flowable<Cursor> getSources(int sourceId, Map<SourceCategoryMap, Integer> categories, int categoryId, int sortBy, String keyword, FloatListener listener) {
        return library(sourceId, categories, categoryId, sortBy, keyword, listener);
    }

    @Override
    public Flowable<Cursor> loadSource(int sourceId, Map<SourceCategoryMap, Integer> categories, int categoryId, int sortBy, String keyword, FloatListener listener) {
        return library(sourceId, categories, categoryId, sortBy, keyword, listener);
    }

    @Override
    public Observable<Manga> getBasicMangaInfoFromOid(final String oid) {
        return Observable.fromCallable(new Callable<Manga>() {
            @Override
            public Manga call() throws Exception {
                List<Manga> titles = byOids(Collections.singletonList(oid), null, null);
                if (titles.isEmpty()) {
                    throw new IllegalStateException("No title " + oid);
                }
                return titles.get(0);
            }
        });
    }

    @Override
    public Observable<List<Manga>> getMangas(final List<Integer> ids, final List<MangaSection> sections) {
        return Observable.fromCallable(new Callable<List<Manga>>() {
            @Override
            public List<Manga> call() throws Exception {
                return byIds(ids, sections);
            }
        });
    }

    @Override
    public void deleteMangas(List<Integer> ids) throws Exception {
        for (Integer id : ids) {
            delete(id);
        }
    }

    /**
     * Drops every stored title with its chapters and category maps.
     */
    @Override
    public Observable<Boolean> clearMangas() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return deleteAll();
            }
        });
    }

    @Override
    public Observable<Boolean> removeManga(final int mangaId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                delete(mangaId);
                return Boolean.TRUE;
            }
        });
    }

    /**
     * The library rows of the stored titles whose name holds the text, best rank first.
     */
    @Override
    public Observable<Cursor> queryByText(final String text) {
        return Observable.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() {
                return queryLibrary(0, null, 0, SORT_BY_RANK, text);
            }
        });
    }

    @Override
    public Observable<List<Manga>> getMangasById(final Collection<Integer> ids) {
        return Observable.fromCallable(new Callable<List<Manga>>() {
            @Override
            public List<Manga> call() throws Exception {
                return byIds(ids, null);
            }
        });
    }

    @Override
    public Observable<List<Manga>> loadMangasByOidList(final List<String> oids) {
        return Observable.fromCallable(new Callable<List<Manga>>() {
            @Override
            public List<Manga> call() throws Exception {
                return byOids(oids, null, null);
            }
        });
    }

    @Override
    public Observable<List<Manga>> getMultipleInfoFromOids(List<String> oids) {
        return loadMangasByOidList(oids);
    }

    /**
     * One entry per title that can be had: read again from the API first when refresh; its favorite
     * mark (read), the unread new chapters (rating) and the number of chapters (status); with
     * readingHistory, the chapter last read (total, label), its page (current) and when (updatedAt,
     * epoch seconds).
     */
    @Override
    public Observable<List<MangaProgress>> getMangaProgress(final List<Integer> ids, final boolean refresh, final boolean readingHistory) {
        return Observable.fromCallable(new Callable<List<MangaProgress>>() {
            @Override
            public List<MangaProgress> call() throws Exception {
                List<MangaProgress> progresses = new ArrayList<>();
                Dao<RecentManga, Integer> recents = helper().getDao(RecentManga.class);
                for (Integer id : ids) {
                    if (refresh) {
                        fetch(id);
                    }
                    Manga manga = stored(id);
                    if (manga == null) {
                        continue;
                    }
                    MangaProgress progress = new MangaProgress(manga);
                    progress.read = manga.favorite != null;
                    progress.status = (int) ReadChapterStore.getInstance().getChapterCount(id);
                    progress.rating = newChapterCount(id);
                    RecentManga recent = readingHistory ? recents.queryForId(id) : null;
                    if (recent != null) {
                        progress.total = recent.getChapId();
                        progress.label = recent.getChapName();
                        progress.current = recent.getCurrentPage();
                        progress.updatedAt = recent.getReadTime() / 1000L;
                    }
                    progresses.add(progress);
                }
                return progresses;
            }
        });
    }

    private static int newChapterCount(int mangaId) {
        Cursor cursor = db().rawQuery("SELECT " + Favorite.COLUMN_NUM_NEW_CHAPTERS + " FROM " + Favorite.TABLE_NAME
                + " WHERE " + Favorite.COLUMN_ID + " = ?", new String[]{String.valueOf(mangaId)});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Keeps the page last read in the chapter.
     */
    @Override
    public void updateReadingPosition(int chapterId, int page) throws Exception {
        ReadChapterStore.getInstance().updateProgress(chapterId, page);
    }

    /**
     * Marks the stored titles the API no longer knows as removed.
     */
    @Override
    public Observable<Boolean> validateMangas() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                List<Integer> ids = new ArrayList<>();
                for (Manga manga : allStored()) {
                    ids.add(manga.getId());
                }
                if (ids.isEmpty()) {
                    return Boolean.TRUE;
                }
                List<Integer> known = api().filterIds(ids, Locale.getDefault().getLanguage());
                for (Integer id : ids) {
                    ContentValues values = new ContentValues();
                    values.put(Manga.COLUMN_REMOVED, !known.contains(id));
                    db().update(Manga.TABLE_NAME, values, Manga.COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
                }
                return Boolean.TRUE;
            }
        });
    }

    @Override
    public Observable<Manga> loadManga(final int mangaId) {
        return Observable.fromCallable(new Callable<Manga>() {
            @Override
            public Manga call() throws Exception {
                return require(mangaId);
            }
        });
    }

    @Override
    public Observable<Manga> getBasicMangaInfo(int mangaId) {
        return loadManga(mangaId);
    }

    /**
     * The stored titles that share the most categories with the title, at most count of them.
     */
    @Override
    public Observable<List<SimilarMangaItem>> loadSimilarMangas(final int mangaId, final int count) {
        return Observable.fromCallable(new Callable<List<SimilarMangaItem>>() {
            @Override
            public List<SimilarMangaItem> call() throws Exception {
                return similar(mangaId, count);
            }
        });
    }

    @Override
    public Observable<List<SimilarMangaItem>> getSimilarMangas(int mangaId, int count) {
        return loadSimilarMangas(mangaId, count);
    }

    /**
     * The favorites rows of FavoriteStore.queryFavorites.
     */
    @Override
    public Observable<Cursor> getFavoriteMangas(int sortBy, boolean groupBySources, String filter, boolean newUpdatesOnly) {
        return FavoriteStore.getInstance().queryFavorites(sortBy, groupBySources, filter, newUpdatesOnly).toObservable();
    }

    @Override
    public Flowable<Cursor> getFavorites(int sortBy, boolean groupBySources, String filter, boolean newUpdatesOnly) {
        return FavoriteStore.getInstance().queryFavorites(sortBy, groupBySources, filter, newUpdatesOnly);
    }

    @Override
    public Observable<List<Manga>> getMangaByIds(List<Integer> ids) {
        return getMangasById(ids);
    }

    @Override
    public Observable<List<Manga>> getMangasByOids(final List<String> oids, final List<MangaSection> sections) {
        return Observable.fromCallable(new Callable<List<Manga>>() {
            @Override
            public List<Manga> call() throws Exception {
                return byOids(oids, sections, null);
            }
        });
    }

    @Override
    public Observable<List<Genre>> loadGenres() {
        return Observable.fromCallable(new Callable<List<Genre>>() {
            @Override
            public List<Genre> call() throws Exception {
                return api().getGenres();
            }
        });
    }

    /**
     * Reads the title from the API and keeps it; emits whether it could.
     */
    @Override
    public Observable<Boolean> addManga(int mangaId) {
        return updateManga(mangaId);
    }

    @Override
    public Observable<Manga> loadMangaWithSections(final int mangaId, final List<MangaSection> sections) {
        return Observable.fromCallable(new Callable<Manga>() {
            @Override
            public Manga call() throws Exception {
                return withSections(mangaId, sections);
            }
        });
    }

    @Override
    public Observable<Boolean> observeFavorite(final int mangaId) {
        Observable<Boolean> changes = favoriteChanges
                .filter(new Predicate<Object[]>() {
                    @Override
                    public boolean test(Object[] change) {
                        return (Integer) change[0] == mangaId;
                    }
                })
                .map(new Function<Object[], Boolean>() {
                    @Override
                    public Boolean apply(Object[] change) {
                        return (Boolean) change[1];
                    }
                });
        return Observable.concat(isMangaFavorite(mangaId), changes);
    }

    /**
     * The stored titles of the source (any source when null) that share a category with the title
     * of the oid, best rank first.
     */
    @Override
    public Observable<List<TargetedManga>> getBestToRead(final String oid, final Integer sourceId) {
        return Observable.fromCallable(new Callable<List<TargetedManga>>() {
            @Override
            public List<TargetedManga> call() throws Exception {
                List<TargetedManga> titles = new ArrayList<>();
                Manga manga = storedByOid(oid);
                if (manga == null) {
                    return titles;
                }
                for (Manga other : alike(manga, sourceId, false, -1)) {
                    TargetedManga title = new TargetedManga();
                    title.oid = other.getOid();
                    title.mid = other.getId();
                    title.name = other.getName();
                    title.author = other.getAuthor();
                    title.genres = new ArrayList<>();
                    if (other.getKeyGenreIds() != null) {
                        // the card shows the key genres' names, as the meta store names them
                        Map<String, MetaResult> metas = MetaRepository.getInstance().fetchMetas(other.getKeyGenreIds()).blockingFirst();
                        for (String genreId : other.getKeyGenreIds()) {
                            MetaResult meta = metas.get(genreId);
                            if (meta != null && meta.state == MetaResult.ResultState.SUCCESS && meta.item instanceof Genre) {
                                title.genres.add(((Genre) meta.item).getName());
                            }
                        }
                    }
                    title.coverUrl = other.getCoverUrl();
                    title.isCompleted = other.completed;
                    title.totalChapters = other.getTotalChapters();
                    if (other.getSource() != null) {
                        title.sourceId = other.getSource().getId();
                    }
                    title.isFavorite = FavoriteStore.getInstance().isFavorite(other.getId());
                    titles.add(title);
                }
                return titles;
            }
        });
    }

    @Override
    public Flowable<Boolean> isFavorite(final int mangaId) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FavoriteStore.getInstance().isFavorite(mangaId);
            }
        });
    }

    @Override
    public Observable<Boolean> isMangaFavorite(int mangaId) {
        return isFavorite(mangaId).toObservable();
    }

    /**
     * The title is read from the API first when it is not stored, so the favorite gets its name;
     * each change is heard by observeFavorite.
     */
    @Override
    public Flowable<Boolean> setFavorite(final int mangaId, final boolean favorite) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (favorite) {
                    find(mangaId);
                }
                Boolean state = FavoriteStore.getInstance().setFavorite(mangaId, favorite).blockingFirst();
                favoriteChanges.onNext(new Object[]{mangaId, state});
                return state;
            }
        });
    }

    @Override
    public Flowable<Manga> getMangaById(final int mangaId) {
        return Flowable.fromCallable(new Callable<Manga>() {
            @Override
            public Manga call() throws Exception {
                return require(mangaId);
            }
        });
    }

    /**
     * The titles carry no price: a title the source has not removed is read without paying.
     */
    @Override
    public Observable<Boolean> isFreeChapter(final int mangaId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !require(mangaId).removed;
            }
        });
    }

    @Override
    public void refresh(int mangaId) throws Exception {
        if (!fetch(mangaId)) {
            throw new IllegalStateException("Title " + mangaId + " is not known by oid");
        }
    }

    /**
     * Sets the title's category ids and their names.
     */
    @Override
    public Observable<Boolean> updateMangaIds(final int mangaId, final List<Integer> categoryIds, final String categoryNames) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String ids = TextUtils.join(";", categoryIds);
                ContentValues values = new ContentValues();
                values.put(Manga.COLUMN_CATEGORIES, ids);
                values.put("categories_str", categoryNames);
                db().update(Manga.TABLE_NAME, values, Manga.COLUMN_ID + " = ?", new String[]{String.valueOf(mangaId)});
                writeCategoryMaps(mangaId, ids);
                return Boolean.TRUE;
            }
        });
    }

    @Override
    public Flowable<Cursor> getLatestSources(int sourceId, Map<SourceCategoryMap, Integer> categories, int categoryId, int sortBy, String keyword) {
        return library(sourceId, categories, categoryId, sortBy, keyword, null);
    }

    @Override
    public Flowable<Cursor> getUpdates(int sourceId, Map<SourceCategoryMap, Integer> categories, int categoryId, int sortBy, String keyword) {
        return library(sourceId, categories, categoryId, sortBy, keyword, null);
    }

    @Override
    public Observable<Boolean> addMangaCollection(final Collection<Integer> ids) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                boolean all = true;
                for (Integer id : ids) {
                    all &= fetch(id);
                }
                return all;
            }
        });
    }

    @Override
    public Observable<Boolean> addMangaList(List<Integer> ids) {
        return addMangaCollection(ids);
    }

    @Override
    public Observable<Boolean> syncManga(int mangaId) {
        return updateManga(mangaId);
    }

    /**
     * Drops every stored title with its chapters and category maps, on the calling thread.
     */
    @Override
    public void reset() {
        deleteAll();
    }
}
