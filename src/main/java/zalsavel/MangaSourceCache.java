/*
 * A process-wide singleton that reads every MangaSource row through the inherited dbHelper and
 * returns the rows keyed by source id. getInstance is synchronized, so concurrent first calls
 * create only one instance. getSources builds a new map on each call. On SQLException it prints
 * the stack trace and returns an empty map, because the exception can only come before any entry
 * is added.
 */
package zalsavel;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MangaSourceCache extends OrmliteCacheServiceImpl implements MangaSourceProvider {
    private static MangaSourceCache instance;

    public static synchronized MangaSourceCache getInstance() {
        if (instance == null) {
            instance = new MangaSourceCache();
        }

        return instance;
    }

    @Override
    public Map<Integer, MangaSource> getSources() {
        final Dao<MangaSource, Integer> dao;

        Map<Integer, MangaSource> sources = new HashMap<>();

        try {
            // dbHelper comes from the superclass, and getInstance sets nothing on it;
            // CacheServiceInjector is the code here that assigns it.
            dao = this.dbHelper.getDao(MangaSource.class);
            List<MangaSource> sourceList = dao.queryForAll();
            if (sourceList != null) {
                for (MangaSource source: sourceList) {
                    // A duplicate id overwrites the earlier entry, so the last row wins.
                    sources.put(source.getId(), source);
                }
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }

        return sources;
    }
}
