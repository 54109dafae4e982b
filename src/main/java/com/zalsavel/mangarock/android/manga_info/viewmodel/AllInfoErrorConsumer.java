package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;
import zalsavel.VisibilityState;

/**
 * The "more info" load failed: the row shows the failure, from where it can be tapped again.
 */
public final class AllInfoErrorConsumer implements Consumer<Throwable> {
    private final MutableLiveData<VisibilityState> moreState;

    public AllInfoErrorConsumer(MutableLiveData<VisibilityState> moreState) {
        this.moreState = moreState;
    }

    @Override
    public void accept(Throwable error) {
        moreState.postValue(VisibilityState.FAIL);
    }
}
