/*
 * Used inside a flatMap over the titles to read next. It builds the best-to-read loader and
 * returns its first refresh. The loader is stored on the view model for rendering and disposal.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;

import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import zalsavel.BestToReadPagedLoader;
import zalsavel.MangaBlock;
import zalsavel.VisibilityState;

/**
 * Makes the best-to-read loader from the titles to read next and shows the first 3. No titles
 * fail the load, so the fallback (similar titles) takes over.
 */
public final class RelatedContentViewModel$BestToReadMapper implements Function<List<TargetedManga>, Observable<Boolean>> {
    final Manga manga;
    final RelatedContentViewModel viewModel;
    final MangaBlock block;
    final int row;
    final MangaInfoViewModel parent;

    public RelatedContentViewModel$BestToReadMapper(Manga manga, RelatedContentViewModel viewModel, MangaBlock block, int row, MangaInfoViewModel parent) {
        this.manga = manga;
        this.viewModel = viewModel;
        this.block = block;
        this.row = row;
        this.parent = parent;
    }

    @Override
    public Observable<Boolean> apply(List<TargetedManga> titles) {
        // An empty list is turned into an error on purpose. The error goes to attachLoad's failure
        // path, which runs the fallback passed with this load, for example the similar-titles
        // fallback.
        if (titles.isEmpty()) {
            return Observable.error(new NoSuchElementException("no title to read next"));
        }
        // The loader reports to the view model's shared loadState. It gets a new, separate
        // visibility live data.
        BestToReadPagedLoader loader = new BestToReadPagedLoader(titles, manga, viewModel.loadState,
                new MutableLiveData<VisibilityState>());
        // Stored before the refresh starts so that onCleared can dispose it even while the refresh
        // is still running.
        viewModel.bestToRead = loader;
        // Shows the first 3 titles. attachLoad marks the block ready once this stream emits.
        return loader.refresh(3);
    }
}
