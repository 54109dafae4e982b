/*
 * Favorite repository that, after the base initialization, also takes a MangaDao from the
 * component returned by createExecutor. Lookups by integer id read straight from the cache set up
 * by initialize, so initialize must run first.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Favorite;

/**
 * Repository for favorites.
 */
public abstract class FavoriteRepository extends BaseRepository<Favorite, ItemMarker> {
	protected MangaDao favoriteDao;

	public FavoriteRepository() {
		super(Favorite.class);
	}

	@Override
	public final void initialize() {
		super.initialize();
		favoriteDao = createExecutor().getMangaDao();
	}

	public Favorite findFavoriteById(int id) {

		return cache.get(id, Favorite.class);
	}
}
