/*
 * Used inside a flatMap over the title loaded with its same-author section. It builds the
 * same-author loader from the oids of the author's other titles and returns its first refresh. The
 * loader is stored on the view model for rendering and disposal.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import zalsavel.MangaBlock;
import zalsavel.SameAuthorPagedLoader;
import zalsavel.VisibilityState;

/**
 * Makes the same-author loader from the title loaded with its same-author section and loads the
 * first 3.
 */
public final class RelatedContentViewModel$SameAuthorMapper implements Function<Manga, Observable<Boolean>> {
    final Manga manga;
    final RelatedContentViewModel viewModel;
    final MangaBlock block;
    final int row;
    final MangaInfoViewModel parent;

    public RelatedContentViewModel$SameAuthorMapper(Manga manga, RelatedContentViewModel viewModel, MangaBlock block, int row, MangaInfoViewModel parent) {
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
        List<String> oids = loaded.sameAuthorOids != null ? loaded.sameAuthorOids : new ArrayList<String>();
        // Like the related-series loader, this one is also given the repository. Progress goes to
        // the shared loadState.
        SameAuthorPagedLoader loader = new SameAuthorPagedLoader(oids, manga, viewModel.loadState,
                new MutableLiveData<VisibilityState>(), viewModel.repository);
        // Stored so onCleared can dispose its subscriptions.
        viewModel.sameAuthor = loader;
        // Loads the first 3 titles.
        return loader.refresh(3);
    }
}
