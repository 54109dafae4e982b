/*
 * Keeps each title's MangaSpecificData in a ConcurrentHashMap in front of AppPreferences, stored
 * there as Gson JSON. load fills the cache on a title's first read; saveSpecificData writes
 * preferences first and then the cache. The webtoon flag goes straight to and from preferences and
 * is never cached. isCached, getCached and getCachedMany read only the cache, so they see only
 * titles loaded or saved earlier in this process.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Flowable;

/**
 * The per-title settings, kept in the app's preferences: the title's download options
 * (MangaSpecificData, "manga-specific-data-{id}") and whether it reads as a webtoon
 * ("manga-webtoon-{id}": 1 yes, 0 no, -1 not set).
 */
public final class MangaSpecificDataRepository implements MangaSpecificDataStore {
    /**
     * Turns MangaSpecificData into JSON for preferences and back.
     */
    private final Gson gson = new Gson();
    /**
     * Holds the very instances handed to callers, so a change made to a returned object is seen by
     * later readers, though it reaches preferences only through saveSpecificData.
     */
    private final Map<Integer, MangaSpecificData> cache = new ConcurrentHashMap<>();

    private static String dataKey(int mangaId) {
        return "manga-specific-data-" + mangaId;
    }

    private static String webtoonKey(int mangaId) {
        return "manga-webtoon-" + mangaId;
    }

    private MangaSpecificData load(int mangaId) {
        MangaSpecificData data = cache.get(mangaId);
        if (data == null) {
            data = AppPreferences.getObject(gson, dataKey(mangaId), MangaSpecificData.class, null);
            // With no stored object, an empty MangaSpecificData is cached. Nothing is written to
            // preferences, so later reads share that instance until it is saved.
            if (data == null) {
                data = new MangaSpecificData();
            }
            cache.put(mangaId, data);
        }
        return data;
    }

    @Override
    public Flowable<Boolean> saveSpecificData(int mangaId, MangaSpecificData specificData) {
        return Flowable.fromCallable(() -> {
            // Preferences are written before the cache, so if putObject throws, the cache keeps
            // its old value.
            AppPreferences.putObject(gson, dataKey(mangaId), specificData);
            cache.put(mangaId, specificData);
            return Boolean.TRUE;
        });
    }

    /**
     * Sets whether the title reads as a webtoon.
     */
    @Override
    public Flowable<Boolean> setSpecificDataFlag(int mangaId, boolean checked) {
        return Flowable.fromCallable(() -> {
            // Stored as an int rather than a boolean, so fetchCount can return -1 for a title
            // never set.
            AppPreferences.putInt(webtoonKey(mangaId), checked ? 1 : 0);
            return Boolean.TRUE;
        });
    }

    @Override
    public Flowable<Map<Integer, MangaSpecificData>> fetchMany(List<Integer> mangaIds) {
        return Flowable.fromCallable(() -> {
            Map<Integer, MangaSpecificData> result = new HashMap<>();
            // An id listed twice gives one map entry. Each id goes through load, so uncached
            // titles are read from preferences and then cached.
            for (Integer mangaId : mangaIds) {
                result.put(mangaId, load(mangaId));
            }
            return result;
        });
    }

    @Override
    public boolean isCached(int mangaId) {
        return cache.containsKey(mangaId);
    }

    @Override
    public MangaSpecificData getCached(int mangaId) {
        return cache.get(mangaId);
    }

    @Override
    public Map<Integer, MangaSpecificData> getCachedMany(List<Integer> mangaIds) {
        // Ids that are not cached are left out, so the map can hold fewer entries than the list
        // has ids.
        Map<Integer, MangaSpecificData> result = new HashMap<>();
        for (Integer mangaId : mangaIds) {
            MangaSpecificData data = cache.get(mangaId);
            if (data != null) {
                result.put(mangaId, data);
            }
        }
        return result;
    }

    /**
     * The title's webtoon setting: 1 yes, 0 no, -1 not set.
     */
    @Override
    public Flowable<Integer> fetchCount(int mangaId) {
        return Flowable.fromCallable(() -> AppPreferences.getInt(webtoonKey(mangaId), -1));
    }

    @Override
    public Flowable<MangaSpecificData> fetchSpecificData(int mangaId) {
        return Flowable.fromCallable(() -> load(mangaId));
    }
}
