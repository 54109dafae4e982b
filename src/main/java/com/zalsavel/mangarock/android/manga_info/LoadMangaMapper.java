/*
 * Turns each manga emission of loadMangaWithSections into a stream of block lists. It observes the
 * manga's favorite flag. Each flag goes through FavoriteStateMapper, which reloads currentManga,
 * posts the favorite LiveData and yields isNoRead. The result then goes through SectionListMapper,
 * which builds the MangaBlock list. Both map steps are built as ObservableMap by hand and passed
 * through the RxHooks assembly hook when one is set.
 */
package com.zalsavel.mangarock.android.manga_info;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.RxHooks;
import io.reactivex.internal.operators.observable.ObservableMap;


final class LoadMangaMapper<T, R> implements Function {
  final MangaInfoViewModel model;
  final int mangaId;

  LoadMangaMapper(MangaInfoViewModel model, int mangaId) { super(); this.model = model; this.mangaId = mangaId; }

  @Override
  public final Object apply(Object manga) {
    Observable favorite = MangaInfoViewModel.access$getMangaRepository(model).observeFavorite(mangaId);
    // Both child mappers read model and mangaId back through this instance.
    Function favoriteMapper = new FavoriteStateMapper<>(this);
    ObjectHelper.requireNonNull(favoriteMapper, "mapper is null");
    Observable favoriteMapped = new ObservableMap<>(favorite, favoriteMapper);
    Function favoriteHook = RxHooks.onObservableAssembly;
    // With no hook installed, the bare operator is used as is.
    Observable favoriteState = favoriteHook != null ? (Observable) RxHooks.apply(favoriteHook, favoriteMapped) : favoriteMapped;
    Function sectionMapper = new SectionListMapper<>(this);
    ObjectHelper.requireNonNull(sectionMapper, "mapper is null");
    ObservableMap sections = new ObservableMap<>(favoriteState, sectionMapper);
    Function sectionHook = RxHooks.onObservableAssembly;
    return sectionHook != null ? (Observable) RxHooks.apply(sectionHook, sections) : sections;
  }
}
