/*
 * Maps a manga id to one observable that runs the chapter update and, when the
 * "sync-recent-read-manga" setting is on, the recent-read sync for recentId, then zips the two
 * results. The chapter work is deferred into ChapterRecentMapperCallable, which reads the items
 * list held here. mSyncConfig and recentRepository on the outer presenter must be initialized
 * before apply runs, or a Kotlin uninitialized-property exception is thrown.
 */
package com.zalsavel.mangarock.android.viewer;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import zalsavel.RecentMangaDao;
import zalsavel.SyncDefaultsProvider;


final class ChapterRecentMapper<T, R> implements Function {
    final ViewerPresenter outer;

    // Runs the local chapter sync and, when enabled, the recent-read sync, and zips both results.
    @Override
    public final Object apply(Object t) {
        Integer mangaId = (Integer) t;
        Intrinsics.checkParameterIsNotNull(mangaId, "mangaId");
        SyncDefaultsProvider syncDefaultsProvider = this.outer.mSyncConfig;
        if (syncDefaultsProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSyncConfig");
        }
        boolean syncEnabled = syncDefaultsProvider.getBoolean("sync-recent-read-manga");
        // fromCallable defers the callable until subscription, so no chapter work happens here
        // until the returned zip is subscribed.
        ObservableSource chapterUpdate = (ObservableSource) Observable.fromCallable((Callable) new ChapterRecentMapperCallable(this, mangaId));
        Observable recentUpdate;
        if (syncEnabled) {
            RecentMangaDao recentMangaDao = this.outer.recentRepository;
            if (recentMangaDao == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recentRepository");
            }
            recentUpdate = recentMangaDao.syncRecent(this.recentId);
        } else {
            // With the setting off, Observable.just(TRUE) gives the zip one item on this side, so
            // it still emits once chapterUpdate emits.
            recentUpdate = Observable.just(Boolean.TRUE);
        }
        // zip pairs the first item of each source; if either side errors, the error is passed on
        // instead of a combined value.
        return Observable.zip(chapterUpdate, (ObservableSource) recentUpdate, (BiFunction) BothTrueCombiner.INSTANCE);
    }

    ChapterRecentMapper(ViewerPresenter viewerPresenter, ArrayList items, int recentId) {
        this.outer = viewerPresenter;
        this.items = items;
        this.recentId = recentId;
    }
    
	final int recentId;

	final ArrayList items;
}
