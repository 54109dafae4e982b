package com.zalsavel.mangarock.android.manga_info;

import io.reactivex.functions.Function;
import zalsavel.LocalChapterStore;
import zalsavel.PromotionException;


final class FavoriteStateMapper<T, R> implements Function {
  final LoadMangaMapper mapper;

  FavoriteStateMapper(LoadMangaMapper mapper) { super(); this.mapper = mapper; }

  @Override
  public final Object apply(Object o) {
    Boolean toggled = (Boolean) o;
    MangaInfoViewModel model = mapper.model;
    // Sets currentManga before SectionListMapper runs; that mapper depends on it. A removed manga
    // ends the stream with PromotionException.
    model.currentManga = MangaInfoViewModel.access$getMangaRepository(model).getManga(mapper.mangaId);
    if (model.currentManga != null && model.currentManga.removed) {
      throw sneakyThrow(new PromotionException());
    }
    if (!model.hasReportedOid && model.currentManga != null) {
      model.hasReportedOid = true;
      LocalChapterStore.INSTANCE.getReadingHistorySyncManager().enqueueSync(new Object[]{model.currentManga.getOid()});
    }

    boolean newState = MangaInfoViewModel.access$getFavoriteRepository(model).getRecentManga(mapper.mangaId) == null;
    // postValue, because this runs on the stream's thread.
    model.isFavorite.postValue(newState);
    model.isFavoriteToggled.postValue(toggled);

    // True only when there is no recent entry and the emitted flag is false. Example: newState
    // true, toggled false gives true.
    boolean isNoRead = newState && !toggled;
    return isNoRead;
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
