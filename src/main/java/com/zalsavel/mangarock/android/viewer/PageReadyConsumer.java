package com.zalsavel.mangarock.android.viewer;

import android.view.View;

import zalsavel.ChapterInfo;
import zalsavel.ChapterPage;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.PageItem;
import zalsavel.PagePreloader;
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
        // Moves the page to state 3 only once, so a repeat does not emit on stateSubject again.
        if (this.page.state != 3) {
            ChapterPage chapterPage = this.page;
            chapterPage.state = 3;
            chapterPage.stateSubject.onNext(Integer.valueOf(3));
        }
        int i = this.page.chapter.id;
        ChapterInfo bek = this.presenter.currentChapter;
        if (bek == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
        }
        // A page from another chapter only gets its state updated. Preloading, progress and the
        // bar apply to the current chapter only.
        if (!(i != bek.id)) {
            if (ViewerPresenter.isPreloading(this.presenter)) {
                PagePreloader loadNextSetting = ViewerPresenter.getPreloader(this.presenter);
                PageItem page = this.page;
                Intrinsics.checkParameterIsNotNull(page, "page");
                // Pages the preloader already holds are skipped, so no page is preloaded twice.
                if (!loadNextSetting.loadedPages.contains(Integer.valueOf(page.index))) {
                    ViewerPresenter.preloadPage(this.presenter, this.page);
                }
            }
            ChapterInfo bek2 = this.presenter.currentChapter;
            if (bek2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            int max = bek2.pageCount;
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
                    mViewBinding.progressView.setChapterProgress(progress);
                }
            }
            bek = this.presenter.currentChapter;
            if (bek == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            // Reaching the chapter's start page hides the controls bar.
            if (bek.startPage == this.page.index) {
                ViewerActivity viewerActivity2 = (ViewerActivity) this.presenter.getView();
                if (viewerActivity2 != null) {
                    ViewerControls viewerControls = viewerActivity2.mBarManager;
                    if (viewerControls == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBarManager");
                    }
                    ViewerControls.hideBar((View) viewerControls.barView);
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
