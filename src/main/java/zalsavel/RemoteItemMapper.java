/*
 * Converts rows from four favorite query result types into SyncItems by copying the same five
 * fields from each: oid, msid, updatedAt, deleted and updatedChapters. Each row class is matched
 * by its own instanceof branch. mapItems is static, so itemsMapper is not needed to call it.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the favorite records of the favorite list queries into SyncItems, in the order given.
 * A null list gives an empty one.
 */
public final class RemoteItemMapper {
    public static final ItemsMapper itemsMapper = new ItemsMapper();

    private RemoteItemMapper() {
    }

    public static final class ItemsMapper {
        ItemsMapper() {
        }

        public static List<SyncItem> mapItems(List<?> items) {
            // Every call returns a new list, including for null input, so callers may change it.
            List<SyncItem> result = new ArrayList<>();
            if (items == null) {
                return result;
            }
            // Elements of any other type are skipped without error, and so are null elements,
            // because instanceof is false for null. The result can therefore be shorter than the
            // input.
            for (Object item : items) {
                if (item instanceof ListFavoritesQuery.FavoriteItem) {
                    ListFavoritesQuery.FavoriteItem it = (ListFavoritesQuery.FavoriteItem) item;
                    result.add(new SyncItem(it.oid, it.msid, it.updatedAt, it.deleted, it.updatedChapters));
                } else if (item instanceof ListOtherSourceFavoritesQuery.FavoriteItem) {
                    ListOtherSourceFavoritesQuery.FavoriteItem it = (ListOtherSourceFavoritesQuery.FavoriteItem) item;
                    result.add(new SyncItem(it.oid, it.msid, it.updatedAt, it.deleted, it.updatedChapters));
                } else if (item instanceof ListFavoritesByUpdatedTimeLimitQuery.FavoriteItem) {
                    ListFavoritesByUpdatedTimeLimitQuery.FavoriteItem it = (ListFavoritesByUpdatedTimeLimitQuery.FavoriteItem) item;
                    result.add(new SyncItem(it.oid, it.msid, it.updatedAt, it.deleted, it.updatedChapters));
                } else if (item instanceof ListOtherSourceFavoritesByUpdatedTimeLimitQuery.FavoriteItem) {
                    ListOtherSourceFavoritesByUpdatedTimeLimitQuery.FavoriteItem it = (ListOtherSourceFavoritesByUpdatedTimeLimitQuery.FavoriteItem) item;
                    result.add(new SyncItem(it.oid, it.msid, it.updatedAt, it.deleted, it.updatedChapters));
                }
            }
            return result;
        }
    }
}
