package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface MangaDataStore
{
    /**
     * This lookup and getIdsByNames go in opposite directions, and both answer directly and may
     * throw.
     */
    Map<Integer, String> getNamesByIds(List<Integer> ids) throws Exception;

    caE<List<String>> loadStringIds();

    caE<Boolean> updateManga(int mangaId);

    Map<String, Integer> getIdsByNames(List<String> names) throws Exception;

    caE<Boolean> syncMangas();

    caE<String> loadMangaText(int mangaId, int value);

    caE<Boolean> setMangaFlag(int mangaId, boolean flag);

    /**
     * count is boxed, so it may be null.
     */
    caE<List<String>> searchNames(String query, Integer count);

    /**
     * The listener gets IntPairListener.onUpdate calls with two ints each.
     */
    caE<List<Manga>> loadMangasByOids(List<String> oids, List<MangaSection> sections, IntPairListener listener);

    /**
     * deleteManga and deleteMangas answer directly and declare Exception, unlike removeManga and
     * clearMangas, which return caE results.
     */
    void deleteManga(int mangaId) throws Exception;

    Manga getManga(int mangaId);

    caE<Boolean> refreshMangas();

    /**
     * This takes the same arguments as queryByCategories plus a FloatListener.
     */
    caE<Cursor> queryWithProgress(int sourceId, Map<SourceCategoryMap, Integer> categories, int offset, int limit, String sort, FloatListener listener);

    caE<Manga> loadMangaByOid(String oid);

    caE<List<Manga>> loadMangasByIds(List<Integer> ids, List<MangaSection> sections);

    void deleteMangas(List<Integer> ids) throws Exception;

    caE<Boolean> clearMangas();

    caE<Boolean> removeManga(int mangaId);

    caE<Cursor> queryByText(String text);

    caE<List<Manga>> loadMangaCollection(Collection<Integer> ids);

    caE<List<Manga>> loadMangasByOidList(List<String> oids);

    /**
     * Its two boolean flags have no names that show their meaning, so check how each caller sets
     * them.
     */
    caE<List<MangaProgress>> loadProgress(List<Integer> ids, boolean firstFlag, boolean secondFlag);

    void updateMangaValue(int mangaId, int value) throws Exception;

    caE<Boolean> validateMangas();

    caE<Manga> loadManga(int mangaId);

    caE<List<SimilarMangaItem>> loadSimilarMangas(int mangaId, int count);

    caE<Cursor> queryMangas(int sourceId, boolean firstFlag, String text, boolean secondFlag);

    caE<List<Manga>> loadMangaList(List<Integer> ids);

    caE<List<Manga>> loadMangasByOidsAndSections(List<String> oids, List<MangaSection> sections);

    caE<List<Genre>> loadGenres();

    caE<Boolean> addManga(int mangaId);

    caE<Manga> loadMangaWithSections(int mangaId, List<MangaSection> sections);

    caE<Boolean> updateMangaIds(int mangaId, List<Integer> ids, String text);

    caE<Cursor> queryByCategories(int sourceId, Map<SourceCategoryMap, Integer> categories, int offset, int limit, String sort);

    caE<Boolean> addMangaCollection(Collection<Integer> ids);

    caE<Boolean> addMangaList(List<Integer> ids);

    caE<Boolean> syncManga(int mangaId);

    /**
     * reset returns nothing and declares no exception.
     */
    void reset();

    /**
     * Callback for loadMangasByOids that reports two ints per update.
     */
    public interface IntPairListener
    {
        void onUpdate(int first, int second);
    }
}
