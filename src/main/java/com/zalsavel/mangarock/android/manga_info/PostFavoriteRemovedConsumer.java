/*
 * Side step for favorite removals. On each value it publishes a FavoriteRemovedEvent with the id
 * of the manga captured at construction and ignores the value.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.Consumer;
import zalsavel.EventBus;
import zalsavel.FavoriteRemovedEvent;


final class PostFavoriteRemovedConsumer<T> implements Consumer {
  final Manga manga;

  PostFavoriteRemovedConsumer(Manga manga) { super(); this.manga = manga; }

  @Override
  public final void accept(Object object) {
    EventBus.INSTANCE.getEvents().onNext(new FavoriteRemovedEvent(manga.getId()));
  }
}
