package zalsavel;

import android.database.Cursor;
import android.util.SparseArray;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCategoryMap;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Declares manga-level storage operations: bulk saving and updating of Manga lists, category
 * mapping, id and key lookups, and several Cursor queries for library, category, search, title and
 * source views. It also covers table maintenance such as reset, compact, clearing and
 * invalidation. Two save methods take MangaCallback and MangaCategoryCallback, which are nested
 * here.
 */
public interface MangaDao {

    void resetTables();

    void compact();

    void saveManga(List<Manga> mangaList) throws Exception;

    int updateManga(List<Manga> mangaList) throws Exception;

    void saveMangaWithCallback(List<Manga> mangaList, MangaCallback cb) throws Exception;

    /**
     * Takes the per-manga categories as a SparseArray keyed by int, together with a full category
     * id list and both callback types.
     */
    void saveMangaWithCategories(List<Manga> mangaList, SparseArray<List<Integer>> categories, List<Integer> allCategories, MangaCallback mangaCallback, MangaCategoryCallback categoryCallback) throws Exception;

    void clearMangaCategories();

    int insertCategoryMaps(List<MangaCategoryMap> maps);

    List<Integer> getFavoriteIds();

    Cursor queryLibraryPage(int page, int limit, Map<SourceCategoryMap, Integer> sourceCategoryMap, int sourceId, String query);

    Cursor queryMangaByCategory(int categoryId, boolean sortAsc, String query, boolean hideExponent);

    List<Integer> getAllMangaIds();

    Map<String, Integer> getIdsByKeys(List<String> slugs);

    List<String> getAllKeys();

    Map<String, Long> getTimestampsByKeys(List<String> keys);

    List<Manga> getMangaByIds(Collection<Integer> ids, boolean checkDetails);

    Cursor queryMangaSearch(String query);

    Cursor queryAllManga();

    String getCategoryName(int categoryId);

    Map<Integer, String> getTitlesByIds(List<Integer> mangaIds);

    Cursor queryMangaByTitle(String title);

    List<RecentManga> getRecentManga(String sourceKey, int filterUnread);

    int countMangaInCategory(int category);

    Cursor queryMangaBySource(String keyword) throws Exception;

    Cursor queryFavorites(String filter);

    /**
     * Has the same parameter list as queryLibraryPage: page, limit, source-category map, source id
     * and query string.
     */
    Cursor queryLibrary(int page, int limit, Map<SourceCategoryMap, Integer> sourceCategoryMap, int sourceId, String query);

    void clearStale();

    void deleteManga(int mangaId);

    void clearAll();

    void invalidateCache();

    interface MangaCallback {
        /**
         * Declared to throw Exception; the save methods that take it also declare Exception, so a
         * callback's checked exception can pass out through them.
         */
        void onManga(Manga manga) throws Exception;
    }

    interface MangaCategoryCallback {
        /**
         * Unlike onManga, this method declares no exceptions.
         */
        void onResult(Manga manga, List<Integer> categories);
    }
}
