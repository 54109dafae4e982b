package com.zalsavel.mangarock.android.viewer;

import android.view.View;

import zalsavel.ChapterInfo;
import zalsavel.ChapterPage;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.ViewerActivityBinding;
import zalsavel.ViewerControls;


/**
 * Handles a page becoming ready. The emitted count drives the chapter progress bar.
 */
final class PageReadyConsumer<T> implements Consumer {
    final ChapterPage page;

    final ViewerPresenter presenter;

    final ChapterPage chapterPage;

    @Override
    public final void accept(Object obj) {
        Number readCount = (Integer) obj;
        // Moves the page to state 3 only once, so a repeat does not emit on statusSubject again.
        if (this.page.status != 3) {
            ChapterPage chapterPage = this.page;
            chapterPage.status = 3;
            chapterPage.statusSubject.onNext(Integer.valueOf(3));
        }
        int i = this.page.chapter.id;
        ChapterInfo bek = this.presenter.currentChapter;
        if (bek == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
        }
        // A page from another chapter only gets its state updated. Progress and the bar apply to
        // the current chapter only.
        if (!(i != bek.id)) {
            ChapterInfo bek2 = this.presenter.currentChapter;
            if (bek2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            int max = bek2.totalPages;
            // A page count of zero would divide by zero, so the progress stays unchanged.
            if (max > 0) {
                ViewerActivity viewerActivity = (ViewerActivity) this.presenter.getView();
                if (viewerActivity != null) {
                    // Integer percent, rounded down. A count of 7 in 20 pages gives 35.
                    int progress = (readCount.intValue() * 100) / max;
                    ViewerActivityBinding mViewBinding = viewerActivity.binding;
                    if (mViewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    mViewBinding.progressView.setProgress(progress);
                }
            }
            bek = this.presenter.currentChapter;
            if (bek == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            // The page the chapter is read at arriving hides the controls bar.
            if (bek.currentPage == this.page.index) {
                ViewerActivity viewerActivity2 = (ViewerActivity) this.presenter.getView();
                if (viewerActivity2 != null) {
                    ViewerControls viewerControls = viewerActivity2.mBarManager;
                    if (viewerControls == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBarManager");
                    }
                    viewerControls.hideControls();
                }
            }
        }
    }

    PageReadyConsumer(ChapterPage chapterPage, ViewerPresenter viewerPresenter, ChapterPage chapterPage2) {
        this.page = chapterPage;
        this.presenter = viewerPresenter;
        this.chapterPage = chapterPage2;
    }
}
