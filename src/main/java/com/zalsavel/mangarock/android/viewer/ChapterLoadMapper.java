/*
 * Passes a Boolean through unchanged, first cleaning up the given chapters when the captured
 * deleteOnClose flag is set. For each chapter it removes the chapter's disposables from the
 * presenter's set and disposes them, clears that link and collects the chapter id. It then fetches
 * the manga's specific data, fans out over the collected ids through ViewerPresenter$13$1,
 * observes on the io scheduler, and subscribes with handlers that post a refresh event or log a
 * failure. The Disposable from that subscribe is not kept, so the return value does not wait for
 * the cleanup.
 */
package com.zalsavel.mangarock.android.viewer;

import java.util.ArrayList;
import java.util.List;

import zalsavel.RxPresenter;
import zalsavel.ChapterInfo;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaSpecificDataStore;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.RxHooks;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

final class ChapterLoadMapper<T, R> implements Function<T, R> {
    /**
     * Chapters to clean up; they are read only when $deleteOnClose is true.
     */
    final /* synthetic */ List $chapters;
    final /* synthetic */ boolean $deleteOnClose;
    final /* synthetic */ int $mangaId;
    final /* synthetic */ ViewerPresenter this$0;

    ChapterLoadMapper(ViewerPresenter viewerPresenter, boolean deleteOnClose, List chapters, int mangaId) {
        this.this$0 = viewerPresenter;
        this.$deleteOnClose = deleteOnClose;
        this.$chapters = chapters;
        this.$mangaId = mangaId;
    }

    @Override
    public final Object apply(Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.checkParameterIsNotNull(bool, "it");
        // When the flag is false the input Boolean is returned with no side effects.
        if (this.$deleteOnClose) {
            ArrayList chapterIds = new ArrayList();
            for (ChapterInfo chapter : (List<ChapterInfo>) this.$chapters) {
                CompositeDisposable subscriptions = chapter.disposables;
                if (subscriptions != null) {
                    RxPresenter presenter = this.this$0;
                    Disposable subscription = (Disposable) subscriptions;
                    // Disposal happens only when the presenter's set still held this subscription
                    // and delete removed it.
                    if (presenter.disposables.delete(subscription)) {
                        subscription.dispose();
                    }
                }
                // Cleared even when no disposables were present, so every chapter ends with a null
                // link.
                chapter.disposables = null;
                // Ids are added in list order; a chapter listed twice adds its id twice.
                chapterIds.add(chapter.id);
            }
            MangaSpecificDataStore mSettingsRepository = this.this$0.mSettingsRepository;
            if (mSettingsRepository == null) {
                // Throws before any fetch when the settings repository was never set.
                Intrinsics.throwUninitializedPropertyAccessException("mSettingsRepository");
            }
            // Errors are not delayed and concurrency is unbounded, so every inner stream produced
            // for the data is subscribed at once.
            Flowable source = mSettingsRepository.fetchSpecificData(this.$mangaId)
                    .flatMap(new ViewerPresenter$13$1(this, chapterIds), false, Integer.MAX_VALUE, Flowable.bufferSize());
            // run on the io scheduler, passing the result through the assembly hook if one is set
            Scheduler scheduler = Schedulers.io();
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            // Emissions move to the io scheduler; false means an error is not held back behind
            // queued items.
            Flowable scheduled = new FlowableObserveOn(source, scheduler, false, Flowable.bufferSize());
            // A non-null onAssembly hook may wrap or replace the Flowable before it is subscribed.
            Function hook = RxHooks.onAssembly;
            (hook != null ? (Flowable) RxHooks.apply(hook, scheduled) : scheduled)
                    .subscribe(ViewerPresenter$13$2.INSTANCE, ViewerPresenter$13$4.INSTANCE, Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
        }
        // Returned at once; the cleanup runs asynchronously, and its outcome never changes this
        // value.
        return bool;
    }
}
