/*
 * The second step after the extractor. It turns the relation map into a related-series loader,
 * stores that loader on the view model and returns the loader's first refresh. attachLoad then
 * marks the block ready.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import zalsavel.MangaBlock;
import zalsavel.RelatedPagedLoader;
import zalsavel.VisibilityState;

/**
 * Makes the related-series loader from the related titles and loads the first 3.
 */
public final class RelatedContentViewModel$RelatedSeriesMapper implements Function<Map<String, String>, Observable<Boolean>> {
    final Manga manga;
    final RelatedContentViewModel viewModel;
    final MangaBlock block;
    final int row;
    final MangaInfoViewModel parent;

    public RelatedContentViewModel$RelatedSeriesMapper(Manga manga, RelatedContentViewModel viewModel, MangaBlock block, int row, MangaInfoViewModel parent) {
        this.manga = manga;
        this.viewModel = viewModel;
        this.block = block;
        this.row = row;
        this.parent = parent;
    }

    @Override
    public Observable<Boolean> apply(Map<String, String> relations) {
        // Unlike the collections loader, this one also gets the repository. The map may be empty,
        // never null, when it comes through the series selector.
        RelatedPagedLoader loader = new RelatedPagedLoader(relations, manga, viewModel.loadState,
                new MutableLiveData<VisibilityState>(), viewModel.repository);
        // Kept on the view model so it can be rendered and disposed in onCleared.
        viewModel.related = loader;
        // Loads the first 3 related titles.
        return loader.refresh(3);
    }
}
