package com.zalsavel.mangarock.android.viewer;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.LocalChapterStore;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;
import zalsavel.RecentSyncManager;
import zalsavel.RecentSyncManager$2;
import zalsavel.RecentSyncManager$7;
import zalsavel.RecentSyncManager$8;
import zalsavel.RecentSyncManager$9;
import zalsavel.RecentSyncManager$ChaptersErrorConsumer;
import zalsavel.RecentSyncManager$ChaptersFunction;
import zalsavel.RecentSyncManager$RecentCallable;
import zalsavel.RecentSyncManager$RecentErrorConsumer;
import zalsavel.RecentSyncManager$RecentFunction;
import kotlin.jvm.internal.Ref;
import zalsavel.RxComposerHolder;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs inside ChapterRecentMapper's fromCallable. It starts two fire-and-forget syncs for one
 * manga and returns without waiting for either.
 */
final class ChapterRecentMapperCallable implements Callable {
    final ChapterRecentMapper outer;

    @Override
    public final Object call() {
        LocalChapterStore store = LocalChapterStore.INSTANCE;
        RecentSyncManager syncManager = LocalChapterStore.getRecentSyncManager();
        Number mangaId = this.mangaId;
        Intrinsics.checkExpressionValueIsNotNull(mangaId, "mangaId");
        int intValue = mangaId.intValue();
        // The recent-read sync starts only when the sync manager has sync enabled. The chapter
        // sync below runs either way.
        if (syncManager.syncEnabled) {
            // Shared between the recent callable and its flatMap function, and reset to false on
            // every call.
            Ref.BooleanRef flag = new Ref.BooleanRef();
            flag.element = false;
            Observable recent = Observable.fromCallable((Callable) new RecentSyncManager$RecentCallable(syncManager, intValue, flag))
                    .flatMap((Function) new RecentSyncManager$RecentFunction(syncManager, flag), false, Integer.MAX_VALUE, Observable.bufferSize());
            Function resumeFunction = (Function) new RecentSyncManager$7<>(syncManager, intValue);
            ObjectHelper.requireNonNull(resumeFunction, "resumeFunction is null");
            // An error in the recent stream is replaced by the stream from RecentSyncManager$7
            // before it can reach the error consumer.
            Observable resumed = new ObservableOnErrorNext<>(recent, resumeFunction, false);
            Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
            // The global assembly hook is applied by hand here, so hook users still see this
            // operator.
            Observable assembled = assemblyHook != null ? (Observable) RxJavaPlugins.onAssembly(resumed) : resumed;
            Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.applyIOSchedulers(), "composer is null").apply(assembled))
                    .subscribe((Consumer) RecentSyncManager$9.INSTANCE, (Consumer) RecentSyncManager$RecentErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
        LocalChapterStore store2 = LocalChapterStore.INSTANCE;
        RecentSyncManager syncManager2 = LocalChapterStore.getRecentSyncManager();
        Number mangaId2 = this.mangaId;
        Intrinsics.checkExpressionValueIsNotNull(mangaId2, "mangaId");
        int intValue2 = mangaId2.intValue();
        // The chapter list given to ChapterRecentMapper is handed to the chapter sync.
        List list = (List) this.outer.items;
        Observable chapters = Observable.fromCallable((Callable) new RecentSyncManager$2(syncManager2, intValue2))
                .flatMap((Function) new RecentSyncManager$ChaptersFunction(syncManager2, list), false, Integer.MAX_VALUE, Observable.bufferSize());
        Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.applyIOSchedulers(), "composer is null").apply(chapters))
                .subscribe((Consumer) RecentSyncManager$8.INSTANCE, (Consumer) RecentSyncManager$ChaptersErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // TRUE only means both subscriptions were made. It says nothing about whether either sync
        // succeeded.
        return Boolean.TRUE;
    }

    ChapterRecentMapperCallable(ChapterRecentMapper outer, Integer mangaId) {
        this.outer = outer;
        this.mangaId = mangaId;
    }
    
	final Integer mangaId;
}
