/*
 * Handles a page becoming ready. It marks the page with status 3 and, when the page belongs to the
 * presenter's currentChapter, sets the view's progress bar from the received count. If this page's
 * index equals the chapter's currentPage, it also hides the controls. State comes from the
 * presenter (currentChapter, the attached view) and the page's statusSubject, which is notified
 * only on the change into status 3.
 */
package com.zalsavel.mangarock.android.viewer;

import android.view.View;

import zalsavel.ChapterInfo;
import zalsavel.ChapterPage;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.ViewerActivityBinding;
import zalsavel.ViewerControls;


final class PageReadyConsumer<T> implements Consumer {
    final ChapterPage page;

    final ViewerPresenter presenter;

    final ChapterPage chapterPage;

    @Override
    public final void accept(Object obj) {
        // The received Integer is the count used for the progress percentage.
        Number readCount = (Integer) obj;
        // Moves the page to state 3 only once, so a repeat does not emit on statusSubject again.
        if (this.page.status != 3) {
            this.page.status = 3;
            this.page.statusSubject.onNext(Integer.valueOf(3));
        }
        int pageChapterId = this.page.chapter.id;
        ChapterInfo currentChapter = this.presenter.currentChapter;
        if (currentChapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
        }
        // A page from another chapter only gets its state updated. Progress and the bar apply to
        // the current chapter only.
        if (!(pageChapterId != currentChapter.id)) {
            ChapterInfo chapter = this.presenter.currentChapter;
            if (chapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            int max = chapter.totalPages;
            // A totalPages of 0 would divide by zero, so the bar is left as is; for example, 5 of
            // 40 gives 500 / 40 = 12 percent, truncated.
            if (max > 0) {
                ViewerActivity viewerActivity = (ViewerActivity) this.presenter.getView();
                // getView can be null when no view is attached; the bar update is then skipped,
                // but the controls check below still runs.
                if (viewerActivity != null) {
                    int progress = (readCount.intValue() * 100) / max;
                    ViewerActivityBinding mViewBinding = viewerActivity.binding;
                    if (mViewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    mViewBinding.progressView.setProgress(progress);
                }
            }
            // currentChapter is read again from the presenter for the controls check.
            currentChapter = this.presenter.currentChapter;
            if (currentChapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            // The page the chapter is read at arriving hides the controls bar.
            if (currentChapter.currentPage == this.page.index) {
                ViewerActivity viewerActivity = (ViewerActivity) this.presenter.getView();
                // With no attached view the controls are not touched.
                if (viewerActivity != null) {
                    ViewerControls viewerControls = viewerActivity.mBarManager;
                    if (viewerControls == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBarManager");
                    }
                    viewerControls.hideControls();
                }
            }
        }
    }

    PageReadyConsumer(ChapterPage page, ViewerPresenter presenter, ChapterPage chapterPage) {
        this.page = page;
        this.presenter = presenter;
        this.chapterPage = chapterPage;
    }
}
