/*
 * Applies a viewer mode received from a stream to the activity. With no reader yet, it applies the
 * mode, turns native ads on only for WEBTOON, hands over the presenter's data manager, and shows
 * the current chapter when it exists with built pages. With a reader already present, it only
 * updates the mode state using the restoring flag. The change flag comes from a shared Ref and is
 * read on each call.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import zalsavel.ChapterInfo;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;


final class ReaderSuccessConsumer<T> implements Consumer {
    final ViewerActivity activity;
    final Ref.BooleanRef change;
    final ViewerPresenter presenter;
    final boolean restoring;

    @Override
    public final void accept(Object obj) {
        int hasChapter = 1;
        RxViewerSettings.Mode mode = (RxViewerSettings.Mode) obj;
        if (this.activity.reader == null) {
            ViewerActivity viewerActivity = this.activity;
            // A null mode fails this check before it is applied.
            Intrinsics.checkExpressionValueIsNotNull(mode, "it");
            viewerActivity.applyMode(mode, this.change.element);
            // For example, WEBTOON turns native ads on, and any other mode turns them off.
            ViewerPresenter.setShowNativeAds(this.presenter, mode == RxViewerSettings.Mode.WEBTOON);
            this.activity.applyDataManager(ViewerPresenter.getDataManager(this.presenter));
            // hasChapter records whether a current chapter exists. Only a chapter whose pages are built is
            // then shown.
            if (this.presenter.currentChapter == null) {
                hasChapter = 0;
            }
            if (hasChapter != 0) {
                ChapterInfo chapter = this.presenter.currentChapter;
                if (chapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                }
                if (chapter.pages != null) {
                    ChapterInfo chapter2 = this.presenter.currentChapter;
                    if (chapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                    }
                    // viewerActivity here is the local copy of this.activity taken in this branch.
                    viewerActivity.showChapter(chapter2);
                    return;
                }
                return;
            }
            return;
        }
        ViewerActivity viewerActivity = this.activity;
        boolean restoring = this.restoring;
        // The same null check guards the mode on the path where a reader exists.
        Intrinsics.checkExpressionValueIsNotNull(mode, "it");
        // Only the mode state is updated here; the data manager and native ads are left as they
        // are.
        viewerActivity.applyModeState(restoring, mode, this.change.element);
    }

    ReaderSuccessConsumer(ViewerPresenter viewerPresenter, ViewerActivity viewerActivity, Ref.BooleanRef change, boolean restoring) {
        this.presenter = viewerPresenter;
        this.activity = viewerActivity;
        this.change = change;
        this.restoring = restoring;
    }
}
