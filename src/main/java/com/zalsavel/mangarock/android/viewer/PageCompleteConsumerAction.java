/*
 * Runs on the view once the page-error verdict arrives and shows the error hint only when four
 * conditions hold: the page belongs to currentChapter and its index equals that chapter's
 * currentPage, the presenter's loading flag is set, the delivered flag is true, and the reader's
 * source id is not 71. It reads page and presenter through the PageCompleteConsumer that created
 * it. mReaderInfo and currentChapter must be initialized, or an uninitialized-property exception
 * is thrown.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import zalsavel.ChapterInfo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import zalsavel.ReaderInfo;
import kotlin.Unit;

final class PageCompleteConsumerAction extends Lambda implements Function2 {
    final PageCompleteConsumer outer;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Starts at 1 and is set to 0 by either mismatch below, so it works as a boolean.
        int onLastPage = 1;
        ViewerActivity viewerActivity = (ViewerActivity) p1;
        Boolean shouldShow = (Boolean) p2;
        Intrinsics.checkParameterIsNotNull(viewerActivity, "view");
        ReaderInfo readerInfo = this.outer.presenter.mReaderInfo;
        if (readerInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
        }
        MangaSource mangaSource = readerInfo.source;
        Intrinsics.checkExpressionValueIsNotNull(mangaSource, "mReaderInfo.source");
        // A source id of 71 turns the hint off regardless of the other conditions.
        boolean hintAllowed = mangaSource.getId() != 71;
        ViewerPresenter viewerPresenter = this.outer.presenter;
        Intrinsics.checkExpressionValueIsNotNull(shouldShow, "shouldShow");
        // onLastPage stays 1 only when the page is in the current chapter and its index equals lastPage.
        int pageChapterId = this.outer.page.chapter.id;
        ChapterInfo currentChapter = this.outer.presenter.currentChapter;
        if (currentChapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
        }
        // Only reacts when the page is the chapter's last page.
        if (pageChapterId == currentChapter.id) {
            // currentChapter is read from the presenter again before comparing pages.
            currentChapter = this.outer.presenter.currentChapter;
            if (currentChapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            if (currentChapter.currentPage != this.outer.page.index) {
                onLastPage = 0;
            }
        } else {
            onLastPage = 0;
        }
        if (onLastPage != 0 && this.outer.presenter.loading && shouldShow.booleanValue() && hintAllowed) {
            viewerActivity.showErrorHint();
        }
        // Function2 must return a value, so Unit is returned.
        return Unit.INSTANCE;
    }

    PageCompleteConsumerAction(PageCompleteConsumer pageCompleteConsumer) {
        super(2);
        this.outer = pageCompleteConsumer;
    }
}
