/*
 * Holds what a promotion widget shows: a title, a cover URL or artwork URLs, and a fixed tab list,
 * with loadState starting at LOADING. The MangaConsumer and $1 consumers fill these fields and
 * post SUCCESS or ERROR. disposables is disposed in onCleared.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import zalsavel.Injector;
import zalsavel.LoadState;
import zalsavel.MangaDataStore;
import zalsavel.MangaSection;
import zalsavel.BaseViewModel;


public final class MRSourcePromotionWidgetViewModel extends BaseViewModel {

    public List<String> artworkUrls;
    public String coverUrl;
    public String title;
    public final ArrayList<MangaSection> tabs;
    public final MutableLiveData<LoadState> loadState;
    public final MangaDataStore mangaRepository;
    public final CompositeDisposable disposables;

    public MRSourcePromotionWidgetViewModel() {
        disposables = new CompositeDisposable();
        tabs = new ArrayList<>();
        mangaRepository = Injector.instance.appComponent.repositoryManager().mangaRepository;
        loadState = new MutableLiveData<>();
        loadState.setValue(LoadState.LOADING);
        // Tabs are added in the order basic info, chapters, artworks, so they sit at indices 0, 1
        // and 2.
        tabs.add(MangaSection.BASIC_INFO);
        tabs.add(MangaSection.CHAPTERS);
        tabs.add(MangaSection.ARTWORKS);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
