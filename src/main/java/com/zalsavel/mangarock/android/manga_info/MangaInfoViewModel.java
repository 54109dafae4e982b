/*
 * Holds the manga info screen's state as LiveData and runs the Rx chains that fill it.
 * loadMangaInfo builds the block list through LoadMangaMapper, FavoriteStateMapper and
 * SectionListMapper. Those helpers write currentManga, hasReportedOid and the favorite flags back
 * onto this instance. toggleFavorite, refresh and clearNewUpdates act on currentManga and do
 * nothing while it is null, so a load must have emitted first. switchSource and refresh finish by
 * calling loadMangaInfo again. Every subscription goes into disposables.
 */
package com.zalsavel.mangarock.android.manga_info;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zalsavel.ApiIOExceptionWrapper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import zalsavel.Injector;
import zalsavel.LoadState;
import zalsavel.Logger;
import zalsavel.MangaBlock;
import zalsavel.MangaChapterStore;
import zalsavel.MangaDataStore;
import zalsavel.MangaInfoSection;
import zalsavel.MangaSection;
import zalsavel.MangaSourceStore;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.Flowable;
import zalsavel.RecentMangaDao;
import zalsavel.RxComposerHolder;
import android.arch.lifecycle.ViewModel;
import zalsavel.VisibilityState;


public final class MangaInfoViewModel extends ViewModel {
  public static final Companion Companion = new Companion((byte) 0);
  public static final Logger LOG = Logger.builder().tag("MangaInfoLoader").build();
  /**
   * Every subscription made here is added to this set. loadMangaInfo removes only the previous
   * load, and onCleared clears the whole set.
   */
  public CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Subscription of the latest loadMangaInfo call, kept so the next call can remove and dispose
   * it.
   */
  private Disposable loadDisposable;
  /**
   * Written inside the load chain by FavoriteStateMapper and read by the other methods. volatile
   * makes a write from one thread visible to later reads from another.
   */
  public volatile Manga currentManga;
  /**
   * Lets FavoriteStateMapper enqueue the reading-history sync once per load; loadMangaInfo resets
   * it.
   */
  boolean hasReportedOid;
  public String oid;
  /**
   * Last failure of a load or refresh. LoadStateCallable reports ERROR while this is non-null.
   */
  Throwable loadError;
  MangaDataStore mangaRepository;
  MangaChapterStore chapterRepository;
  private RecentMangaDao favoriteRepository;
  private MangaSourceStore sourceRepository;
  /**
   * Starts as LOADING; load and refresh failures set ERROR, and LoadStateObserver writes computed
   * states.
   */
  final MutableLiveData<LoadState> loadState;
  public final MutableLiveData<List<MangaBlock>> items;
  public MutableLiveData<Boolean> isFavorite;
  public MutableLiveData<Boolean> isFavoriteToggled;
  public MutableLiveData<Integer> count;
  public MutableLiveData<String> message;
  public final MutableLiveData<VisibilityState> loadingVisibility;
  public final MutableLiveData<VisibilityState> errorVisibility;
  public final MutableLiveData<VisibilityState> retryVisibility;
  public final MutableLiveData<VisibilityState> emptyVisibility;
  public final MutableLiveData<VisibilityState> bannerVisibility;
  public final MutableLiveData<VisibilityState> footerVisibility;
  /**
   * State of the "more info" load the all-info section starts; SHOW offers the button, LOADING
   * shows progress while the extra sections load.
   */
  public final MutableLiveData<VisibilityState> headerVisibility;

  /**
   * Takes the four repositories from the app-wide injector and gives each LiveData its starting
   * value. That is LOADING, not favorite, count 0 and an empty message. Loading and header are
   * shown, and the other panels are hidden.
   */
  public MangaInfoViewModel() {
    mangaRepository = Injector.INSTANCE.appComponent.repositoryManager().mangaDataStore;
    chapterRepository = Injector.INSTANCE.appComponent.repositoryManager().mangaChapterStore;
    favoriteRepository = Injector.INSTANCE.appComponent.repositoryManager().recentMangaDao;
    sourceRepository = Injector.INSTANCE.appComponent.repositoryManager().mangaSourceStore;
    MutableLiveData<LoadState> state = new MutableLiveData<>();
    state.setValue(LoadState.LOADING);
    loadState = state;
    // items starts with no value. The load error handler treats null the same as an empty list.
    items = new MutableLiveData<>();
    MutableLiveData<Boolean> favorite = new MutableLiveData<>();
    favorite.setValue(Boolean.FALSE);
    isFavorite = favorite;
    MutableLiveData<Boolean> favoriteToggled = new MutableLiveData<>();
    favoriteToggled.setValue(Boolean.FALSE);
    isFavoriteToggled = favoriteToggled;
    MutableLiveData<Integer> countData = new MutableLiveData<>();
    countData.setValue(0);
    count = countData;
    MutableLiveData<String> messageData = new MutableLiveData<>();
    messageData.setValue("");
    message = messageData;
    MutableLiveData<VisibilityState> loading = new MutableLiveData<>();
    loading.setValue(VisibilityState.SHOW);
    loadingVisibility = loading;
    MutableLiveData<VisibilityState> error = new MutableLiveData<>();
    error.setValue(VisibilityState.HIDE);
    errorVisibility = error;
    MutableLiveData<VisibilityState> retry = new MutableLiveData<>();
    retry.setValue(VisibilityState.HIDE);
    retryVisibility = retry;
    MutableLiveData<VisibilityState> empty = new MutableLiveData<>();
    empty.setValue(VisibilityState.HIDE);
    emptyVisibility = empty;
    MutableLiveData<VisibilityState> banner = new MutableLiveData<>();
    banner.setValue(VisibilityState.HIDE);
    bannerVisibility = banner;
    MutableLiveData<VisibilityState> footer = new MutableLiveData<>();
    footer.setValue(VisibilityState.HIDE);
    footerVisibility = footer;
    MutableLiveData<VisibilityState> header = new MutableLiveData<>();
    header.setValue(VisibilityState.SHOW);
    headerVisibility = header;
  }

  /**
   * Static accessors the helper classes use to reach favoriteRepository, mangaRepository and LOG.
   */
  public static final RecentMangaDao access$getFavoriteRepository(MangaInfoViewModel model) {
    return model.favoriteRepository;
  }

  public static final MangaDataStore access$getMangaRepository(MangaInfoViewModel model) {
    return model.mangaRepository;
  }

  public static final Logger access$getLOG() {
    return LOG;
  }

  /**
   * Starts a new load. Its subscription is added to disposables and lives until the next load or
   * onCleared. An earlier load is cancelled here.
   */
  public final void loadMangaInfo(int mangaId) {
    // CompositeDisposable.remove also disposes the old load, so its late emissions cannot
    // overwrite the new items.
    if (loadDisposable != null) {
      disposables.remove(loadDisposable);
    }
    // Reset before subscribing, so LoadStateCallable sees no stale error and the oid is reported
    // again for this manga.
    loadError = null;
    hasReportedOid = false;

    List<MangaSection> sections = MangaSection.listOf(
      MangaSection.BASIC_INFO,
      MangaSection.SUMMARY,
      MangaSection.SOCIAL_STATS,
      MangaSection.OTHER_FACT,
      MangaSection.CHAPTERS
    );
    // flatMap has no concurrency limit (Integer.MAX_VALUE) and uses the default buffer size. Each
    // manga emission subscribes a new favorite stream, and each such stream keeps pushing block
    // lists into items.
    Observable upstream = mangaRepository.loadMangaWithSections(mangaId, sections).flatMap(new LoadMangaMapper(this, mangaId), false, Integer.MAX_VALUE, Observable.bufferSize());
    // The shared composer applies its transformation to the chain, and the result is wrapped back
    // into an Observable before subscribing.
    Disposable composable = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(upstream))
                        .subscribe(
                          (Consumer) mangaBlocks -> items.setValue((ArrayList) mangaBlocks),
                          (Consumer) error -> {
                            // Any other error, or a network error while items is null or empty,
                            // records loadError and sets ERROR. Example: offline with six blocks
                            // already shown returns early; offline on first open, with items null,
                            // shows ERROR.
                            Throwable e = (Throwable) error;
                            // On network errors, already loaded items stay on screen
                            if (e instanceof UnknownHostException || e instanceof ApiIOExceptionWrapper) {
                              List<MangaBlock> value = items.getValue();
                              boolean isEmpty;
                              if (value != null) {
                                if (!value.isEmpty()) {
                                  isEmpty = false;
                                } else {
                                  isEmpty = true;
                                }
                              } else {
                                isEmpty = true;
                              }

                              if (!isEmpty) {
                                return;
                              }
                            }
                            loadError = e;
                            loadState.setValue(LoadState.ERROR);
                          },
                           Functions.EMPTY_ACTION,
                           Functions.emptyConsumer()
                        );
    // Also kept in loadDisposable, so the next call removes exactly this subscription.
    disposables.add(composable);
    loadDisposable = composable;
  }

  /**
   * Does nothing for null. Otherwise it requires currentManga to be set. isFavorite becomes true
   * exactly when favoriteRepository has no recent entry for the id, the same rule
   * FavoriteStateMapper uses, and then every given section is released through onRelease.
   */
  public final void refreshItems(List<? extends MangaInfoSection> blocks) {
      if (blocks == null) {
          return;
      }
      int mangaId = currentManga.getId();
      final boolean isFavrt = favoriteRepository.getRecentManga(mangaId) == null;
      isFavorite.setValue(isFavrt);
      for (MangaInfoSection block : blocks) {
          block.onRelease();
      }
  }

  /**
   * Flips the favorite state of currentManga. The new state is posted and synced by
   * FavoriteChangedObserver; removing also posts FavoriteRemovedEvent. A failure posts a change
   * event with a null state.
   */
  public final void toggleFavorite() {
    Manga manga = currentManga;
    if (manga == null) {
      return;
    }
    // The requested state is the opposite of isFavoriteToggled. Null counts as not toggled, so
    // with no value the request is true.
    boolean favorite = !Boolean.TRUE.equals(isFavoriteToggled.getValue());
    Observable<Boolean> update = mangaRepository.setFavorite(manga.getId(), favorite).toObservable();
    // Only a removal adds this step. doOnNext posts FavoriteRemovedEvent before
    // FavoriteChangedObserver handles the same value.
    if (!favorite) {
      update = update.doOnNext(new PostFavoriteRemovedConsumer<Boolean>(manga));
    }
    disposables.add(Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>getComposer(), "composer is null").apply(update))
        .subscribe(new FavoriteChangedObserver<Boolean>(this, manga.getId()), new PostFavoriteChangedConsumer<Throwable>(this)));
  }

  /**
   * Switches the screen to the same title in another source (mangaId is the title there): that
   * source becomes the selected one, the title is refreshed and loaded, and the listener is told
   * before the page reloads.
   */
  public final void switchSource(int mangaId, SourceSwitchListener listener) {
    // zip waits for all three sources: saving the target's source as the selected filter,
    // refreshing the target, and the target itself. MangaPassthroughCombiner keeps only the
    // target. An error from any of them goes to SwitchFailedConsumer.
    Observable<Manga> switched = mangaRepository.loadManga(mangaId).flatMap(target -> Observable.zip(
        sourceRepository.loadSource(target.getSource().getId()).map(SourceSaveMapper.INSTANCE),
        Observable.fromCallable(new RefreshMangaCallable(target, this)),
        Observable.just(target),
        MangaPassthroughCombiner.INSTANCE));
    disposables.add(Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<Manga>getComposer(), "composer is null").apply(switched))
        .subscribe(new MangaSelectedObserver<Manga>(this, listener), new SwitchFailedConsumer<Throwable>(listener)));
  }

  /**
   * Refreshes currentManga from its source, then loads the page again.
   */
  public final void refresh() {
    final Manga manga = currentManga;
    if (manga == null) {
      return;
    }
    // RefreshMangaCallable runs the repository refresh on subscription. The captured manga, not a
    // later currentManga, decides which id is reloaded on success.
    Observable<Object> refreshed = Observable.fromCallable(new RefreshMangaCallable(manga, this));
    disposables.add(Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<Object>getComposer(), "composer is null").apply(refreshed))
        .subscribe(unit -> loadMangaInfo(manga.getId()), error -> {
          loadError = (Throwable) error;
          loadState.setValue(LoadState.ERROR);
        }));
  }

  /**
   * Empties the new-chapter id set of currentManga, which clears its update badge. A failure is
   * only logged.
   */
  public final void clearNewUpdates() {
    Manga manga = currentManga;
    if (manga == null) {
      return;
    }
    // An empty id set is passed to updateChapters; only on success is the count reset to 0.
    Flowable<Boolean> cleared = chapterRepository.updateChapters(manga.getId(), Collections.<Integer>emptySet(), false, false);
    disposables.add(Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>getComposer(), "composer is null").apply(cleared))
        .subscribe(done -> count.setValue(0), ClearNewUpdatesErrorHandler.INSTANCE));
  }

  /**
   * clear disposes every subscription but leaves the set usable.
   */
  @Override public final void onCleared() {
    super.onCleared();
    disposables.clear();
  }

  /**
   * Both callbacks are made only when the listener given to switchSource is non-null;
   * onSwitchFailed runs when any step of the switch chain errors.
   */
  public interface SourceSwitchListener {
    void onSwitched(int mangaId);
    void onSwitchFailed();
  }

  public static final class Companion {
    private Companion() {}

    /**
     * Holds no state; this constructor only delegates to the private one.
     */
    public Companion(byte b) {
      this();
    }
  }
}
