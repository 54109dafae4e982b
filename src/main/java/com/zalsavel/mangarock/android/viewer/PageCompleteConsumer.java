/*
 * Takes a count for the current chapter's pages and decides whether it exceeds 10 percent of
 * currentChapter.totalPages. The verdict is delivered through the presenter's deliver with
 * PageCompleteConsumerAction, which decides on the view whether to show the error hint.
 */
package com.zalsavel.mangarock.android.viewer;

import zalsavel.RxPresenter;
import zalsavel.ChapterInfo;
import zalsavel.ChapterPage;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;

final class PageCompleteConsumer<T> implements Consumer {
    final ChapterPage page;

    final ViewerPresenter presenter;

    final ChapterPage chapterPage;

    @Override
    public final void accept(Object t) {
        Number errorCount = (Integer) t;
        ChapterInfo currentChapter = this.presenter.currentChapter;
        if (currentChapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
        }
        int totalPages = currentChapter.totalPages;
        // Guards the division: with totalPages of 0 or below nothing is delivered.
        if (totalPages > 0) {
            // Integer division truncates: 3 of 20 pages gives 300 / 20 = 15, above 10, so true; 2
            // of 20 gives 10, not above, so false; 1 of 11 gives 9.
            int errorPercent = (errorCount.intValue() * 100) / totalPages;
            RxPresenter basePresenter = this.presenter;
            Observable shouldShow = Observable.just(Boolean.valueOf(errorPercent > 10));
            Intrinsics.checkExpressionValueIsNotNull(shouldShow, "Observable.just(errorPercent > 10)");
            basePresenter.deliver(shouldShow, new PageCompleteConsumerAction(this), null);
        }
    }

    PageCompleteConsumer(ChapterPage page, ViewerPresenter presenter, ChapterPage chapterPage) {
        this.page = page;
        this.presenter = presenter;
        this.chapterPage = chapterPage;
    }
}
