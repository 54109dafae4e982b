/*
 * Does the chapter-side work for one manga when ChapterRecentMapper's zip subscribes: it may push
 * a recent-read update, then runs a RecentMangaWithChapterCallable lookup flatMapped through
 * DeleteBatchMapper with the outer mapper's items, and returns TRUE. Both jobs are
 * fire-and-forget: each is built, passed through RxComposerHolder's IO composer and subscribed
 * here, with logger consumers taking success and error. Their outcomes therefore never reach the
 * caller. The recent update runs only when the RecentSyncManager's enabled field is set; the
 * chapter job runs on every call.
 */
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
import zalsavel.DeleteBatchMapper;
import zalsavel.RecentMangaWithChapterCallable;
import zalsavel.RecentSyncManager;
import zalsavel.RemoveNewChaptersErrorLogger;
import zalsavel.RemoveNewChaptersSuccessLogger;
import zalsavel.UpdateSingleCallable;
import zalsavel.UpdateSingleErrorLogger;
import zalsavel.UpdateSingleMapper;
import zalsavel.UpdateSingleSuccessLogger;
import kotlin.jvm.internal.Ref;
import zalsavel.RxComposerHolder;
import io.reactivex.plugins.RxJavaPlugins;

final class ChapterRecentMapperCallable implements Callable {
    final ChapterRecentMapper outer;

    @Override
    public final Object call() {
        RecentSyncManager syncManager = LocalChapterStore.getRecentSyncManager();
        Number mangaId = this.mangaId;
        Intrinsics.checkExpressionValueIsNotNull(mangaId, "mangaId");
        int intValue = mangaId.intValue();
        if (syncManager.enabled) {
            // flag is one mutable holder handed to both UpdateSingleCallable and
            // UpdateSingleMapper, so the two steps of this stream share the same boolean.
            Ref.BooleanRef flag = new Ref.BooleanRef();
            flag.element = false;
            // fromCallable emits a single value or an error, so the flatMap maps exactly one
            // value; unbounded concurrency and delayErrors false are the defaults of plain
            // flatMap.
            Observable recent = Observable.fromCallable((Callable) new UpdateSingleCallable(syncManager, intValue, flag))
                    .flatMap((Function) new UpdateSingleMapper(syncManager, flag), false, Integer.MAX_VALUE, Observable.bufferSize());
            // The update failed (no such history yet): the recent is sent again as a new one.
            Function resumeFunction = (Function<Throwable, Observable>) error -> RecentSyncManager.loadRecentManga(syncManager, intValue);
            // requireNonNull throws a NullPointerException with this message when the function is
            // null; here it is a lambda, so the check passes.
            ObjectHelper.requireNonNull(resumeFunction, "resumeFunction is null");
            // An error in the recent stream is replaced by the create stream before it can reach
            // the error consumer.
            Observable resumed = new ObservableOnErrorNext<>(recent, resumeFunction, false);
            Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
            // The operator is constructed directly, so the assembly hook is applied by hand here,
            // matching what RxJava's own operators do when a hook is installed.
            Observable assembled = assemblyHook != null ? (Observable) RxJavaPlugins.onAssembly(resumed) : resumed;
            Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.applyIOSchedulers(), "composer is null").apply(assembled))
                    .subscribe((Consumer) UpdateSingleSuccessLogger.instance, (Consumer) UpdateSingleErrorLogger.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
        // The manager is fetched again for the second job; no code here orders the two
        // subscriptions relative to each other.
        RecentSyncManager syncManager2 = LocalChapterStore.getRecentSyncManager();
        Number mangaId2 = this.mangaId;
        Intrinsics.checkExpressionValueIsNotNull(mangaId2, "mangaId");
        int intValue2 = mangaId2.intValue();
        // items come from the ChapterRecentMapper that created this callable.
        List items = this.outer.items;
        Observable chapters = Observable.fromCallable((Callable) new RecentMangaWithChapterCallable(syncManager2, intValue2))
                .flatMap((Function) new DeleteBatchMapper(syncManager2, items), false, Integer.MAX_VALUE, Observable.bufferSize());
        Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.applyIOSchedulers(), "composer is null").apply(chapters))
                .subscribe((Consumer) RemoveNewChaptersSuccessLogger.instance, (Consumer) RemoveNewChaptersErrorLogger.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // TRUE is returned whatever either job does, since their results go only to the loggers.
        return Boolean.TRUE;
    }

    ChapterRecentMapperCallable(ChapterRecentMapper outer, Integer mangaId) {
        this.outer = outer;
        this.mangaId = mangaId;
    }
    
	final Integer mangaId;
}
