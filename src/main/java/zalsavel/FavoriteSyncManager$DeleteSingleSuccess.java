/*
 * Success consumer for removing one favorite in updateSingleFavorite. The event uses the id that
 * was passed to updateSingleFavorite, not one read from the response, and the consumer logs first
 * and then posts once per emitted item.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Posts a FavoriteRemovedEvent only after the server confirms the delete.
 */
final class FavoriteSyncManager$DeleteSingleSuccess<T> implements Consumer {
    final int val$mangaId;

    @Override
    public final void accept(Object obj) {
        FavoriteSyncManager.getLogger().debug("Success delete single fav", new Object[0]);
        EventBus eventBus = EventBus.instance;
        EventBus.getFavoriteEvents().onNext(new FavoriteRemovedEvent(val$mangaId));
    }

    FavoriteSyncManager$DeleteSingleSuccess(int mangaId) {
        val$mangaId = mangaId;
    }
}
