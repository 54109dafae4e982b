/*
 * Wraps mangaRepository.refresh for one manga so it runs when fromCallable is subscribed. It
 * returns Unit because RxJava treats a null result as an error.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class RefreshMangaCallable implements Callable {
  final Manga manga;
  final MangaInfoViewModel model;

  @Override
  public final Object call() throws Exception { MangaInfoViewModel.access$getMangaRepository(model).refresh(manga.getId()); return Unit.INSTANCE; }

  RefreshMangaCallable(Manga manga, MangaInfoViewModel model) {
    this.manga = manga;
    this.model = model;
  }
}
