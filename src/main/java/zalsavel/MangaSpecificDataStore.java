/*
 * Declares storage for MangaSpecificData keyed by integer id: Flowable calls to save, flag, fetch
 * one or many, and count, plus synchronous cache lookups that answer without a stream.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import java.util.List;
import java.util.Map;
import io.reactivex.Flowable;

public interface MangaSpecificDataStore
{
    Flowable<Boolean> saveSpecificData(int recordId, MangaSpecificData specificData);

    Flowable<Boolean> setSpecificDataFlag(int itemId, boolean checked);

    /**
     * Batch lookups take a list of ids and return a Map keyed by item id.
     */
    Flowable<Map<Integer, MangaSpecificData>> fetchMany(List<Integer> itemIds);

    /**
     * isCached, getCached and getCachedMany return directly, so no subscription is needed.
     */
    boolean isCached(int itemId);

    MangaSpecificData getCached(int itemId);

    Map<Integer, MangaSpecificData> getCachedMany(List<Integer> itemIds);

    Flowable<Integer> fetchCount(int categoryId);

    Flowable<MangaSpecificData> fetchSpecificData(int itemId);
}
