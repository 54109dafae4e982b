/*
 * Used inside a flatMap over the title loaded with its collections section. It builds the
 * collections loader from the title's collection oids and returns its first refresh. The loader is
 * kept on the view model.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import zalsavel.CollectionPagedLoader;
import zalsavel.MangaBlock;
import zalsavel.VisibilityState;

/**
 * Makes the collections loader from the title loaded with its feature-collections section and
 * loads the first 3.
 */
public final class RelatedContentViewModel$CollectionMapper implements Function<Manga, Observable<Boolean>> {
    final Manga manga;
    final RelatedContentViewModel viewModel;
    final MangaBlock block;
    final int row;
    final MangaInfoViewModel parent;

    public RelatedContentViewModel$CollectionMapper(Manga manga, RelatedContentViewModel viewModel, MangaBlock block, int row, MangaInfoViewModel parent) {
        this.manga = manga;
        this.viewModel = viewModel;
        this.block = block;
        this.row = row;
        this.parent = parent;
    }

    @Override
    public Observable<Boolean> apply(Manga loaded) {
        // A null oid list becomes an empty one, so the loader is always built and this step never
        // throws on a missing list.
        List<String> oids = loaded.collectionOids != null ? loaded.collectionOids : new ArrayList<String>();
        // The loader is built for the page's own title, not the reloaded one. Progress goes to the
        // view model's shared loadState.
        CollectionPagedLoader loader = new CollectionPagedLoader(oids, manga, viewModel.loadState,
                new MutableLiveData<VisibilityState>());
        // Stored so the view model can render it and dispose it in onCleared.
        viewModel.collections = loader;
        // Loads the first 3 collections.
        return loader.refresh(3);
    }
}
