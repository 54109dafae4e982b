package com.zalsavel.mangarock.android.datacloud.favorite;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's favorites as stored in the Favorite table, keyed by manga id.
 */
public final class FavoriteDataSource extends OrmliteCacheServiceImpl {
    private static FavoriteDataSource instance;

    public static synchronized FavoriteDataSource getInstance() {
        if (instance == null) {
            instance = new FavoriteDataSource();
        }
        return instance;
    }

    private FavoriteDataSource() {
    }

    /**
     * The favorite of that title, or null when it is not a favorite.
     */
    public Favorite getFavorite(int mangaId) {
        return get(mangaId, Favorite.class);
    }

    /**
     * The favorites among the given titles, keyed by manga id; titles that are not favorites are
     * left out.
     */
    public Map<Integer, Favorite> getFavorites(List<Integer> mangaIds) {
        Map<Integer, Favorite> favorites = new HashMap<>();
        if (mangaIds == null || mangaIds.isEmpty()) {
            return favorites;
        }
        try {
            Dao<Favorite, Integer> dao = dbHelper.getDao(Favorite.class);
            for (Favorite favorite : dao.queryBuilder().where().in(Favorite.COLUMN_ID, mangaIds).query()) {
                favorites.put(favorite.getMangaId(), favorite);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return favorites;
    }

    /**
     * The manga ids of all of the user's favorites.
     */
    public List<Integer> getUserId() {
        List<Integer> ids = new ArrayList<>();
        try {
            Dao<Favorite, Integer> dao = dbHelper.getDao(Favorite.class);
            for (Favorite favorite : dao.queryBuilder().selectColumns(Favorite.COLUMN_ID).query()) {
                ids.add(favorite.getMangaId());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ids;
    }
}
