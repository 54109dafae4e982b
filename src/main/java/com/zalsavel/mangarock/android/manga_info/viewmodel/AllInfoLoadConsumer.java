/*
 * Handles a successful "more info" load by writing straight into the view model's public fields
 * and then posting to both live data, so observers redraw with the expanded content.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.List;

import io.reactivex.functions.Consumer;
import zalsavel.ArtworkUrlHolder;
import zalsavel.LoadState;
import zalsavel.VisibilityState;

/**
 * Receives the title with its extra sections ("more info"): takes its artworks, expands the
 * section and hides the "more info" row.
 */
public final class AllInfoLoadConsumer implements Consumer<Manga> {
    private final AllInfoViewModel viewModel;
    private final MutableLiveData<VisibilityState> moreState;

    public AllInfoLoadConsumer(AllInfoViewModel viewModel, MutableLiveData<VisibilityState> moreState) {
        this.viewModel = viewModel;
        this.moreState = moreState;
    }

    @Override
    public void accept(Manga manga) {
        List<String> urls = new ArtworkUrlHolder(manga).getAllUrls();
        // An empty list leaves the artworks already held in place, so a reply without artworks
        // does not clear them.
        if (!urls.isEmpty()) {
            viewModel.artworks = urls;
        }
        // The mode is a plain field and is set before SUCCESS is posted, so anything that redraws
        // on SUCCESS reads the expanded mode.
        viewModel.mode = AllInfoViewModel.Mode.INTERNAL_EXPAND;
        moreState.postValue(VisibilityState.HIDE);
        viewModel.stateLiveData.postValue(LoadState.SUCCESS);
    }
}
