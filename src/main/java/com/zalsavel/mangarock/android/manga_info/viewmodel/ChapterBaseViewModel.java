/*
 * Loads a manga's chapter list together with a set of chapter ids that each subclass supplies,
 * trims the list to the chapters worth showing, and reports the result through loadState. loadData
 * zips the two loads on an io thread. It stores the trimmed list, the full count, the
 * recent-reading record and a page count in volatile fields, then posts SUCCESS or ERROR and sets
 * the block's column to 2 or 1. Observers should read those fields only after SUCCESS arrives.
 * onCleared disposes any load still running.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import zalsavel.Injector;
import zalsavel.LoadState;
import zalsavel.Logger;
import zalsavel.MangaBlock;
import zalsavel.MangaChapterStore;
import zalsavel.RecentMangaDao;
import zalsavel.UserSession;
import zalsavel.BaseViewModel;
import io.reactivex.schedulers.Schedulers;

public abstract class ChapterBaseViewModel extends BaseViewModel {

     private static final Logger logger = Logger.builder()
             .tag("ChapterLoadInfo")
             .build();
     private final RecentMangaDao recentRepository;
     final MangaChapterStore chapterRepository;
     /**
      * Holds the subscription from each loadData call, so onCleared can cancel all of them at
      * once.
      */
     private final CompositeDisposable disposables = new CompositeDisposable();
     public final MutableLiveData<LoadState> loadState;

     /**
      * These fields are written on the io thread inside loadData and read by UI code; volatile
      * makes the latest assignment visible across threads.
      */
     public volatile Collection<Integer> newChapterIds;
     public volatile List<MangaChapter> chapterList;
     public volatile int chapterCount;
     public volatile RecentManga recentManga;
     public volatile int numPages;

     public ChapterBaseViewModel() {
          this.recentRepository = Injector.instance.appComponent.repositoryManager().recentRepository;
          this.chapterRepository = Injector.instance.appComponent.repositoryManager().chapterRepository;
          loadState = new MutableLiveData<>();
          // setValue is synchronous, so observers start in LOADING before any loadData call can
          // post a result.
          loadState.setValue(LoadState.LOADING);
     }

     protected final MangaChapterStore getChapterRepository() {
          return chapterRepository;
     }

     /**
      * Supplies the ids that loadData filters by. An empty collection makes loadData fall back to
      * capping the list at five, or to the chapters after the last read one.
      */
     protected abstract Observable<Collection<Integer>> loadChapterIds(int mangaId);


     public final void loadData(final MangaBlock block, final boolean onlyLoadTop, final boolean onlyOfflineManga) {
          logger.debug("call load data");
          final int mangaId = block.id;
          // zip waits for one emission from each source and passes the pair to apply, so nothing
          // is decided until both loads finish. An error in either load goes to the Throwable
          // consumer instead.
          Observable<Boolean> observable = Observable.zip(
                          chapterRepository.loadChapters(block.id, true),
                          loadChapterIds(mangaId),
                          new BiFunction<List<MangaChapter>, Collection<Integer>, Boolean>() {
                               @Override
                               public Boolean apply(List<MangaChapter> listData, Collection<Integer> listNewsId) {
                                    // An empty chapter list returns false, which the subscriber
                                    // turns into ERROR; no field is updated in that case.
                                    if (listData.isEmpty()) {
                                         logger.error("load data no chapter found!!!! WTF");
                                    } else {
                                         // listData is non-empty in this branch, so the count is
                                         // its full size, taken before any filtering below.
                                         chapterCount = listData.isEmpty()?0:listData.size();
                                         logger.info("has chapter list size = "+chapterCount);
                                         newChapterIds = listNewsId;
                                         chapterList = listData;
                                         if (onlyLoadTop) {
                                              // With onlyOfflineManga and a non-empty id
                                              // collection, the list becomes just the matching
                                              // chapters, with no five-item cap.
                                              if (onlyOfflineManga && !listNewsId.isEmpty()) {
                                                   // keep only chapters whose id is in listNewsId
                                                   List<MangaChapter> filtered = new ArrayList<>();
                                                   for (MangaChapter item : listData) {
                                                        if (listNewsId.contains(item.getId())) {
                                                             filtered.add(item);
                                                        }
                                                   }
                                                   chapterList = filtered;
                                              } else {
                                                   // Order setting 2 reverses chapterList in place, and
                                                   // at this point chapterList is the same object as
                                                   // listData. For example, chapters 1 to 8 become 8 to
                                                   // 1, and the cap then keeps 8, 7, 6, 5 and 4.
                                                   if (UserSession.getChapterListOrder() == 2) {
                                                        Collections.reverse(chapterList);
                                                   }
                                                   if (chapterList.size() > 5) {
                                                        chapterList = chapterList.subList(0, 5);
                                                   }
                                              }
                                         } else {
                                              recentManga = recentRepository.getRecentManga(mangaId);
                                              MangaChapter chapter = chapterRepository.getChapter(recentManga.getChapId());
                                              if (chapter != null) {
                                                   numPages = chapter.getNumPages();
                                              }
                                              if (!listNewsId.isEmpty()) {
                                                   // keep only chapters whose id is in listNewsId
                                                   List<MangaChapter> filtered = new ArrayList<>();
                                                   for (MangaChapter item : listData) {
                                                        if (listNewsId.contains(item.getId())) {
                                                             filtered.add(item);
                                                        }
                                                   }
                                                   chapterList = filtered;
                                              } else {
                                                   // Example: the last read chapter has order 3 and the
                                                   // list holds orders 1 to 10 in sequence. Orders 4 to
                                                   // 10 pass the filter, and the cap keeps 4 to 8. If
                                                   // no last-read chapter is found, the whole list is
                                                   // capped instead.
                                                   if (chapter != null) {
                                                        // keep only chapters after the last read one
                                                        List<MangaChapter> filtered = new ArrayList<>();
                                                        for (MangaChapter item : listData) {
                                                             if (item.getOrder() > chapter.getOrder()) {
                                                                  filtered.add(item);
                                                             }
                                                        }
                                                        chapterList = filtered;
                                                   }
                                                   if (chapterList.size() > 5) {
                                                        chapterList = chapterList.subList(0, 5);
                                                   }
                                              }
                                         }
                                         return true;
                                    }
                                    return false;
                               }
                          });
          // subscribeOn runs both loads and apply on the io scheduler. With no observeOn, the
          // consumers also run off the main thread, which is why they use postValue.
          final Observable<Boolean> sub = observable
                  .subscribeOn(Schedulers.io());

          Disposable disposable = sub
                  .subscribe(new Consumer<Boolean>() {
                       @Override
                       public void accept(Boolean aBoolean) {
                            logger.debug("load data done " + aBoolean);
                            if (aBoolean) {
                                 block.column = 2;
                                 loadState.postValue(LoadState.SUCCESS);
                            } else {
                                 block.column = 1;
                                 loadState.postValue(LoadState.ERROR);
                            }
                       }
                  }, new Consumer<Throwable>() {
                       @Override
                       public void accept(Throwable throwable) {
                            logger.error("load data " + throwable);
                            block.column = 1;
                            loadState.postValue(LoadState.ERROR);
                       }
                  });
          disposables.add(disposable);
     }

     @Override
     public void onCleared() {
          super.onCleared();
          // Disposing stops a pending load, so it cannot write fields or post to loadState after
          // the view model is cleared.
          disposables.dispose();
     }
}
