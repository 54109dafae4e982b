package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import zalsavel.ChapterInfo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import zalsavel.ReaderInfo;
import kotlin.Unit;

/**
 * Runs for the attached view with the flag telling whether page errors exceed 10% of the chapter.
 */
final class PageCompleteConsumerAction extends Lambda implements Function2 {
    final PageCompleteConsumer outer;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = 1;
        ViewerActivity viewerActivity = (ViewerActivity) obj;
        Boolean bool = (Boolean) obj2;
        Intrinsics.checkParameterIsNotNull(viewerActivity, "view");
        ReaderInfo structure = this.outer.presenter.mReaderInfo;
        if (structure == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
        }
        MangaSource mangaSource = structure.source;
        Intrinsics.checkExpressionValueIsNotNull(mangaSource, "mReaderInfo.source");
        // Source id 71 never gets the error hint, whatever the error share.
        boolean z = mangaSource.getId() != 71;
        ViewerPresenter viewerPresenter = this.outer.presenter;
        Intrinsics.checkExpressionValueIsNotNull(bool, "shouldShow");
        // i2 stays 1 only when the page is in the current chapter and its index equals lastPage.
        int i = this.outer.page.chapter.id;
        ChapterInfo bek = this.outer.presenter.currentChapter;
        if (bek == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
        }
        // Only reacts when the page is the chapter's last page.
        if (i == bek.id) {
            bek = this.outer.presenter.currentChapter;
            if (bek == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            if (bek.currentPage != this.outer.page.index) {
                i2 = 0;
            }
        } else {
            i2 = 0;
        }
        // The hint appears only while the presenter is still loading.
        if (i2 != 0 && this.outer.presenter.loading && bool.booleanValue() && z) {
            viewerActivity.showErrorHint();
        }
        return Unit.INSTANCE;
    }

    PageCompleteConsumerAction(PageCompleteConsumer pageCompleteConsumer) {
        super(2);
        this.outer = pageCompleteConsumer;
    }
}
