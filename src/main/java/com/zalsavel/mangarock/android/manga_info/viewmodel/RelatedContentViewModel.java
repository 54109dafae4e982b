package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import zalsavel.BaseViewModel;
import zalsavel.BestToReadPagedLoader;
import zalsavel.CollectionPagedLoader;
import zalsavel.Injector;
import zalsavel.LoadState;
import zalsavel.Logger;
import zalsavel.MangaBlock;
import zalsavel.MangaDataStore;
import zalsavel.PassthroughPagedLoader;
import zalsavel.RelatedPagedLoader;
import zalsavel.SameAuthorPagedLoader;
import zalsavel.SchedulerProvider;

/**
 * The lists under a title: the titles to read next (or, without them, similar titles), related
 * series, the author's other titles and the collections the title is in. Each list has its paged
 * loader; the mappers make the loaders as their data arrives, and loadState tells the section to
 * draw again.
 */
public final class RelatedContentViewModel extends BaseViewModel {
    static final Logger LOG = Logger.builder().tag("RelatedContent").build();

    public final MangaDataStore repository;
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The row the view model's blocks count from.
     */
    public int rowOffset;

    public BestToReadPagedLoader bestToRead;
    public RelatedPagedLoader related;
    public SameAuthorPagedLoader sameAuthor;
    public CollectionPagedLoader collections;
    public PassthroughPagedLoader similar;

    public RelatedContentViewModel() {
        repository = Injector.INSTANCE.appComponent.repositoryManager().mangaDataStore;
        loadState.setValue(LoadState.LOADING);
    }

    /**
     * Runs one list's load in the background. When it ends the block is ready (column 2) and the
     * section draws again; when it fails the fallback, if any, runs instead.
     */
    public final void attachLoad(final MangaBlock block, Observable<?> load, final Runnable fallback) {
        disposables.add(load.subscribeOn(SchedulerProvider.background()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object done) {
                block.column = 2;
                loadState.postValue(LoadState.SUCCESS);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                LOG.debug("related content load failed: " + error, new Object[0]);
                if (fallback != null) {
                    fallback.run();
                }
            }
        }));
    }

    /**
     * attachLoad without a fallback (bit 4 of the mask).
     */
    public static void attachLoad$default(RelatedContentViewModel viewModel, MangaBlock block, Observable<?> load,
                                          Runnable fallback, int mask) {
        viewModel.attachLoad(block, load, (mask & 4) != 0 ? null : fallback);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
        if (bestToRead != null && bestToRead.disposables != null) {
            bestToRead.disposables.dispose();
        }
        if (related != null && related.disposables != null) {
            related.disposables.dispose();
        }
        if (sameAuthor != null && sameAuthor.disposables != null) {
            sameAuthor.disposables.dispose();
        }
        if (collections != null && collections.disposables != null) {
            collections.disposables.dispose();
        }
        if (similar != null && similar.disposables != null) {
            similar.disposables.dispose();
        }
    }
}
