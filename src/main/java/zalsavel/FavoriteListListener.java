package zalsavel;

import java.util.List;

/**
 * Told of changes to the user's favorites: one title added or removed, or a list of titles
 * (by id) added or removed at once.
 */
public interface FavoriteListListener {
    void setFavorite(Boolean isFavorite, Integer mangaId);

    void createFavorites(List<Integer> idList);

    void deleteFavorites(List<Integer> idList);
}
