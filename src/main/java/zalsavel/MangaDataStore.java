package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface MangaDataStore
{
    /**
     * This lookup and getIdsByNames go in opposite directions, and both answer directly and may
     * throw.
     */
    Map<Integer, String> getNamesByIds(List<Integer> ids) throws Exception;

    Observable<List<String>> loadStringIds();

    Observable<Boolean> updateManga(int mangaId);

    Map<String, Integer> getIdsByNames(List<String> names) throws Exception;

    Observable<Boolean> syncMangas();

    Observable<String> loadMangaText(int mangaId, int value);

    Observable<Boolean> setMangaFlag(int mangaId, boolean flag);

    /**
     * count is boxed, so it may be null.
     */
    Observable<List<String>> searchNames(String query, Integer count);

    /**
     * The listener gets IntPairListener.onUpdate calls with two ints each.
     */
    Observable<List<Manga>> loadMangasByOids(List<String> oids, List<MangaSection> sections, IntPairListener listener);

    /**
     * deleteManga and deleteMangas answer directly and declare Exception, unlike removeManga and
     * clearMangas, which return Observable results.
     */
    void deleteManga(int mangaId) throws Exception;

    Manga getManga(int mangaId);

    Observable<Boolean> refreshMangas();

    /**
     * This takes the same arguments as getLatestSources plus a FloatListener.
     */
    Flowable<Cursor> getSources(int sourceId, Map<SourceCategoryMap, Integer> categories, int categoryId, int sortBy, String keyword, FloatListener listener);

    Flowable<Cursor> loadSource(int sourceId, Map<SourceCategoryMap, Integer> categories, int categoryId, int sortBy, String keyword, FloatListener listener);

    Observable<Manga> getBasicMangaInfoFromOid(String oid);

    Observable<List<Manga>> getMangas(List<Integer> ids, List<MangaSection> sections);

    void deleteMangas(List<Integer> ids) throws Exception;

    Observable<Boolean> clearMangas();

    Observable<Boolean> removeManga(int mangaId);

    Observable<Cursor> queryByText(String text);

    Observable<List<Manga>> getMangasById(Collection<Integer> ids);

    Observable<List<Manga>> loadMangasByOidList(List<String> oids);

    Observable<List<Manga>> getMultipleInfoFromOids(List<String> oids);

    /**
     * Its two boolean flags have no names that show their meaning, so check how each caller sets
     * them.
     */
    Observable<List<MangaProgress>> getMangaProgress(List<Integer> ids, boolean firstFlag, boolean secondFlag);

    void updateReadingPosition(int chapterId, int page) throws Exception;

    Observable<Boolean> validateMangas();

    Observable<Manga> loadManga(int mangaId);

    Observable<Manga> getBasicMangaInfo(int mangaId);

    Observable<List<SimilarMangaItem>> loadSimilarMangas(int mangaId, int count);

    Observable<List<SimilarMangaItem>> getSimilarMangas(int mangaId, int count);

    Observable<Cursor> getFavoriteMangas(int sortBy, boolean groupBySources, String filter, boolean newUpdatesOnly);

    Flowable<Cursor> getFavorites(int sortBy, boolean groupBySources, String filter, boolean newUpdatesOnly);

    Observable<List<Manga>> getMangaByIds(List<Integer> ids);

    Observable<List<Manga>> getMangasByOids(List<String> oids, List<MangaSection> sections);

    Observable<List<Genre>> loadGenres();

    Observable<Boolean> addManga(int mangaId);

    Observable<Manga> loadMangaWithSections(int mangaId, List<MangaSection> sections);

    /**
     * The title's favorite state: the current one, then each change.
     */
    Observable<Boolean> observeFavorite(int mangaId);

    /**
     * The titles to read after the one with this oid (of this source), best first.
     */
    Observable<List<TargetedManga>> getBestToRead(String oid, Integer sourceId);

    /**
     * Whether the title is a favorite.
     */
    Flowable<Boolean> isFavorite(int mangaId);

    Observable<Boolean> isMangaFavorite(int mangaId);

    /**
     * Makes the title a favorite or stops it being one; emits the new state.
     */
    Flowable<Boolean> setFavorite(int mangaId, boolean favorite);

    /**
     * The title as stored, with its favorite mark.
     */
    Flowable<Manga> getMangaById(int mangaId);

    /**
     * Whether the title can be read without paying.
     */
    Observable<Boolean> isFreeChapter(int mangaId);

    /**
     * Fetches the title again from its source and stores it, on the calling thread.
     */
    void refresh(int mangaId) throws Exception;

    Observable<Boolean> updateMangaIds(int mangaId, List<Integer> ids, String text);

    Flowable<Cursor> getLatestSources(int sourceId, Map<SourceCategoryMap, Integer> categories, int categoryId, int sortBy, String keyword);

    Flowable<Cursor> getUpdates(int sourceId, Map<SourceCategoryMap, Integer> categories, int categoryId, int sortBy, String keyword);

    Observable<Boolean> addMangaCollection(Collection<Integer> ids);

    Observable<Boolean> addMangaList(List<Integer> ids);

    Observable<Boolean> syncManga(int mangaId);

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
