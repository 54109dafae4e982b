/*
 * Success callback for switchSource. Given the target Manga, it passes the new id to the listener
 * and then starts loadMangaInfo for it. With a null listener, neither happens and the page is not
 * reloaded.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.Consumer;

final class MangaSelectedObserver<T> implements Consumer {
  final MangaInfoViewModel model;
  final MangaInfoViewModel.SourceSwitchListener listener;

  MangaSelectedObserver(MangaInfoViewModel mangaInfoViewModel, MangaInfoViewModel.SourceSwitchListener sourceSwitchListener) { super(); this.model = mangaInfoViewModel; this.listener = sourceSwitchListener; }

  @Override
  public final void accept(Object o) {
    Manga manga = (Manga) o;
    if (listener != null) {
      int mangaId = manga.getId();
      manga.getOid();
      listener.onSwitched(mangaId);
      model.loadMangaInfo(manga.getId());
    }
  }
}
