/*
 * Consumer that casts each accepted item to a List and sets it as the view model's recommendations
 * value; a non-List item fails with ClassCastException, and setValue must run on the main thread.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.viewmodel;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class RecommendationsObserver<T> implements Consumer {
    final YouMightLikeViewModel viewModel;

    public RecommendationsObserver(YouMightLikeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        viewModel.recommendations.setValue(list);
    }
}
