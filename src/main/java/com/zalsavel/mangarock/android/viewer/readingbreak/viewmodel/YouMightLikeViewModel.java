/*
 * View model holding the recommended similar-manga list as LiveData for observers, plus plain
 * paging fields and a CompositeDisposable; pageNumber and pageSize start at zero and repository at
 * null.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import java.util.List;

import zalsavel.SimilarMangaItem;
import io.reactivex.disposables.CompositeDisposable;
import android.arch.lifecycle.ViewModel;

public final class YouMightLikeViewModel extends ViewModel {
    public final MutableLiveData<List<SimilarMangaItem>> recommendations;
    public int pageNumber;
    public int pageSize;
    public CompositeDisposable repository;

    public YouMightLikeViewModel() {
        recommendations = new MutableLiveData<>();
    }
}
