/*
 * Error callback of toggleFavorite that posts a FavoriteChangedEvent on the event bus. The id
 * comes from currentManga at failure time, and the error itself is dropped.
 */
package com.zalsavel.mangarock.android.manga_info;

import io.reactivex.functions.Consumer;
import zalsavel.EventBus;
import zalsavel.FavoriteChangedEvent;


final class PostFavoriteChangedConsumer<T> implements Consumer {
  final MangaInfoViewModel model;

  PostFavoriteChangedConsumer(MangaInfoViewModel model) { super(); this.model = model; }

  @Override
  public final void accept(Object object) { EventBus.INSTANCE.getEvents().onNext(new FavoriteChangedEvent(model.currentManga.getId(), null)); }
}
