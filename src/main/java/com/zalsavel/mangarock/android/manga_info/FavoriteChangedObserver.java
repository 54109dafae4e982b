/*
 * Success callback for toggleFavorite. It receives the new favorite flag, publishes it on the
 * global event bus, and then asks the favorite sync manager to sync this one manga.
 */
package com.zalsavel.mangarock.android.manga_info;

import io.reactivex.functions.Consumer;
import zalsavel.EventBus;
import zalsavel.FavoriteChangedEvent;
import zalsavel.LocalChapterStore;


final class FavoriteChangedObserver<T> implements Consumer {
  final MangaInfoViewModel model;
  final int mangaId;

  FavoriteChangedObserver(MangaInfoViewModel mangaInfoViewModel, int mangaId) { super(); this.model = mangaInfoViewModel; this.mangaId = mangaId; }

  @Override
  public final void accept(Object o) {
    Boolean favorite = (Boolean) o;
    // The event's id is read from currentManga when the callback runs. The sync below uses the
    // mangaId captured at construction.
    EventBus.INSTANCE.getEvents().onNext(new FavoriteChangedEvent(model.currentManga.getId(), favorite));
    LocalChapterStore.INSTANCE.getFavoriteSyncManager().updateSingleFavorite(favorite.booleanValue(), mangaId);
  }
}
