/*
 * Error handler for a promotion widget load. On any Throwable it sets the block's column to 1 and
 * posts ERROR to the view model's loadState. Because it uses postValue, it may run on any thread.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import zalsavel.LoadState;
import zalsavel.MangaBlock;
import io.reactivex.functions.Consumer;

public final class MRSourcePromotionWidgetViewModel$1<T> implements Consumer<Throwable> {
    final MRSourcePromotionWidgetViewModel viewModel;
    final MangaBlock block;

    public MRSourcePromotionWidgetViewModel$1(MRSourcePromotionWidgetViewModel mRSourcePromotionWidgetViewModel, MangaBlock mangaBlock) {
        this.viewModel = mRSourcePromotionWidgetViewModel;
        this.block = mangaBlock;
    }

    @Override
    public final void accept(Throwable throwable) {
        this.block.column = 1;
        this.viewModel.loadState.postValue(LoadState.ERROR);
    }
}
