/*
 * Runs when the best-to-read load fails. It asks the repository for similar titles, wraps them in
 * a pass-through loader and starts that load through the same attachLoad path. The loader is
 * stored on the view model so that the view model can render the block from it and dispose it when
 * cleared.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import zalsavel.MangaBlock;
import zalsavel.PassthroughPagedLoader;
import zalsavel.SimilarMangaItem;
import zalsavel.VisibilityState;

/**
 * Without titles to read next, the section shows titles similar to this one instead: up to 20 of
 * them, 6 at first.
 */
public final class RelatedContentViewModel$BestToReadFallback implements Runnable {
    /**
     * The number asked for from the repository. Only the first 6 are shown at the start.
     */
    static final int SIMILAR_COUNT = 20;

    final MangaSource source;
    final Manga manga;
    final RelatedContentViewModel viewModel;
    final MangaBlock block;
    final int row;
    final MangaInfoViewModel parent;

    public RelatedContentViewModel$BestToReadFallback(MangaSource source, Manga manga, RelatedContentViewModel viewModel,
                                                      MangaBlock block, int row, MangaInfoViewModel parent) {
        this.source = source;
        this.manga = manga;
        this.viewModel = viewModel;
        this.block = block;
        this.row = row;
        this.parent = parent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // The loader can be built only once the similar list arrives, so it is made inside
        // flatMap, and the stream emits the loader's first refresh.
        Observable<Boolean> similar = viewModel.repository.loadSimilarMangas(manga.getId(), SIMILAR_COUNT)
                .flatMap(new Function<List<SimilarMangaItem>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(List<SimilarMangaItem> items) {
                        // The loader only hands its items through, whatever their type.
                        PassthroughPagedLoader loader = new PassthroughPagedLoader((List) items, manga,
                                viewModel.loadState, new MutableLiveData<VisibilityState>());
                        // Kept on the view model, whose onCleared disposes the loader's
                        // subscriptions.
                        viewModel.similar = loader;
                        // The first page, 6 of the up to 20 fetched.
                        return loader.refresh(6);
                    }
                });
        // No fallback is given here. If this load fails as well, attachLoad only logs the error,
        // and the block's column is never set to 2.
        viewModel.attachLoad(block, similar, null);
    }
}
