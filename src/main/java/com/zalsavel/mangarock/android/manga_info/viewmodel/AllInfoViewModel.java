package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.common.lib.model.Character;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import zalsavel.ArtworkUrlHolder;
import zalsavel.BaseViewModel;
import zalsavel.Injector;
import zalsavel.LoadState;
import zalsavel.MangaDataStore;
import zalsavel.MangaStats;
import zalsavel.SchedulerProvider;
import zalsavel.VisibilityState;

/**
 * What the title page's all-info section shows: summary, genres, description, artworks,
 * sub-genres, stats, authors, characters and facts, and the mode it is shown in. The section fills
 * the title's own fields; load adds the genres and the rest of what the title brings.
 */
public final class AllInfoViewModel extends BaseViewModel {

    /**
     * INTERNAL_EXPAND shows everything, INTERNAL_MINIMIZE shows summary, genres (and description
     * without a summary) with a "more info" row that expands it, EXTERNAL (titles of other sources)
     * shows description, genres as text, stats and facts.
     */
    public enum Mode {
        INTERNAL_EXPAND,
        INTERNAL_MINIMIZE,
        EXTERNAL
    }

    public final MutableLiveData<LoadState> stateLiveData = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MangaDataStore repository;

    public Mode mode;
    public boolean trimDescription;
    public String summary = "";
    public boolean showSummary;
    public String description;
    public MangaStats stats;
    public Map<String, String> otherTitles;
    public MangaSource source;
    public List<String> otherNames;
    public long lastUpdate;
    public String name;
    public String categories;
    public List<Genre> genres;
    public List<String> artworks;
    public List<Genre> subGenres;
    public List<Author> authors;
    public List<Character> characters;

    public AllInfoViewModel() {
        repository = Injector.INSTANCE.appComponent.repositoryManager().mangaDataStore;
        stateLiveData.setValue(LoadState.LOADING);
    }

    /**
     * Takes the title's artworks and genres. Minimized, the "more info" row is offered (moreState
     * SHOW); otherwise it is hidden. The genres are looked up among all genres by the title's
     * category oids; the state turns SUCCESS once they are known, and also when they cannot be
     * had, as the rest of the section does not need them.
     */
    public final void load(final Manga manga, MutableLiveData<VisibilityState> moreState, boolean force) {
        if (!force && genres != null && name != null && name.equals(manga.getName())) {
            stateLiveData.postValue(LoadState.SUCCESS);
            return;
        }
        List<String> urls = new ArtworkUrlHolder(manga).getAllUrls();
        artworks = urls.isEmpty() ? null : urls;
        moreState.postValue(mode == Mode.INTERNAL_MINIMIZE ? VisibilityState.SHOW : VisibilityState.HIDE);
        final List<String> categoryOids = manga.getCategoryIds() == null
                ? new ArrayList<String>() : Arrays.asList(manga.getCategoryIds().split(";"));
        disposables.add(repository.loadGenres()
                .subscribeOn(SchedulerProvider.background())
                .subscribe(new Consumer<List<Genre>>() {
                    @Override
                    public void accept(List<Genre> all) {
                        List<Genre> found = new ArrayList<>();
                        for (Genre genre : all) {
                            if (categoryOids.contains(genre.getOid())) {
                                found.add(genre);
                            }
                        }
                        genres = found;
                        stateLiveData.postValue(LoadState.SUCCESS);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        stateLiveData.postValue(LoadState.SUCCESS);
                    }
                }));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
