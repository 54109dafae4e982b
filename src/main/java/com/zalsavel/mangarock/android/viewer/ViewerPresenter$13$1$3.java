/*
 * Turns one chapter id into a Flowable that runs a download-handler task for that chapter and
 * delivers its result on the handler's scheduler. The task flag depends on whether the chapter is
 * read and whether the manga's settings enable auto-delete. The presenter is reached through the
 * parent ViewerPresenter$13$1 and the ChapterLoadMapper above it, and the settings data comes from
 * the parent.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import java.util.Collection;
import java.util.Collections;

import zalsavel.ChapterDownloadTask;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaChapterStore;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.RxHooks;
import io.reactivex.Scheduler;

final class ViewerPresenter$13$1$3<T, R> implements Function {
    final /* synthetic */ MangaSpecificData $data;
    final /* synthetic */ ViewerPresenter$13$1 parent;

    ViewerPresenter$13$1$3(ViewerPresenter$13$1 viewerPresenter$13$1, MangaSpecificData mangaSpecificData) {
        this.parent = viewerPresenter$13$1;
        this.$data = mangaSpecificData;
    }

    @Override
    public final Object apply(Object obj) {
        Number chapterId = (Integer) obj;
        Intrinsics.checkParameterIsNotNull(chapterId, "chapterId");
        MangaChapterStore chapterRepo = this.parent.this$0.this$0.chapterRepo;
        if (chapterRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chapterRepo");
        }
        boolean isChapterRead = chapterRepo.isChapterRead(chapterId.intValue());
        DownloadHandler handler = ViewerPresenter.getDownloadHandler(this.parent.this$0.this$0);
        Collection collection = Collections.singletonList(chapterId);
        MangaSpecificData data = this.$data;
        Intrinsics.checkExpressionValueIsNotNull(data, "data");
        // For example, auto-delete on with a read chapter gives 2; auto-delete on with an unread
        // chapter, or auto-delete off, gives 0.
        int taskFlag = data.isAutoDeleteChapter() && isChapterRead ? 2 : 0;
        // fromCallable runs the task only on subscription; the id is wrapped in a one-element
        // list.
        Flowable source = Flowable.fromCallable(new ChapterDownloadTask(handler, collection, taskFlag));
        // run on the download handler's scheduler, passing the result through the assembly hook if one is set
        Scheduler scheduler = handler.scheduler;
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Emissions are observed on the handler's scheduler without delaying errors.
        Flowable scheduled = new FlowableObserveOn(source, scheduler, false, Flowable.bufferSize());
        Function hook = RxHooks.onAssembly;
        // A non-null onAssembly hook may wrap or replace the Flowable that is returned.
        return hook != null ? (Flowable) RxHooks.apply(hook, scheduled) : scheduled;
    }
}
