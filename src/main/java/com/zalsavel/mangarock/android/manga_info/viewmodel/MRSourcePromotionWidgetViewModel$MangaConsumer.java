/*
 * Fills the promotion widget view model from a loaded Manga and posts the outcome. It always sets
 * the title, then stores either the cover URL or, when the cover is missing, the artwork URL list.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import zalsavel.LoadState;
import zalsavel.MangaBlock;
import zalsavel.ArtworkUrlHolder;
import io.reactivex.functions.Consumer;

public final class MRSourcePromotionWidgetViewModel$MangaConsumer<T> implements Consumer<Manga> {
    final MRSourcePromotionWidgetViewModel viewModel;
    final MangaBlock block;

    public MRSourcePromotionWidgetViewModel$MangaConsumer(MRSourcePromotionWidgetViewModel mRSourcePromotionWidgetViewModel, MangaBlock mangaBlock) {
        this.viewModel = mRSourcePromotionWidgetViewModel;
        this.block = mangaBlock;
    }

    @Override
    public final void accept(Manga manga) {
        ArtworkUrlHolder artworkUrlHolder = new ArtworkUrlHolder(manga);
        this.viewModel.title = manga.getName();
        String coverUrl = manga.getCoverUrl();
        // A null or empty cover URL counts as missing.
        boolean coverMissing = coverUrl == null || "".equals(coverUrl);
        if (!coverMissing) {
            this.viewModel.coverUrl = manga.getCoverUrl();
        } else if (artworkUrlHolder.getAllUrls().size() < 3) {
            this.block.column = 1;
            this.viewModel.loadState.postValue(LoadState.ERROR);
            return;
        } else {
            this.viewModel.artworkUrls = artworkUrlHolder.getAllUrls();
        }
        this.block.column = 2;
        this.viewModel.loadState.postValue(LoadState.SUCCESS);
    }
}
