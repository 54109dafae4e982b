/*
 * Applies the viewer mode given at construction to the activity, ignoring the value it consumes.
 * With no reader yet, it applies the mode and the presenter's data manager, then shows the current
 * chapter only when one exists and its pages are built. With a reader already present, it only
 * updates the mode state, passing the restoring flag. The change flag is read from a shared Ref on
 * each call, so later writes to it are seen.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import zalsavel.ChapterInfo;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;


final class ReaderErrorConsumer<T> implements Consumer {
    final ViewerActivity activity;
    /**
     * Mode fixed at construction, used in place of the consumed value.
     */
    final RxViewerSettings.Mode mode;
    final ViewerPresenter presenter;
    final boolean restoring;
    final Ref.BooleanRef change;

    @Override
    public final void accept(Object obj) {
        if (this.activity.reader == null) {
            this.activity.applyMode(this.mode, this.change.element);
            this.activity.applyDataManager(ViewerPresenter.getDataManager(this.presenter));
            // A null current chapter ends the call after the mode and data manager are applied.
            if ((this.presenter.currentChapter != null ? 1 : 0) != 0) {
                ChapterInfo chapter = this.presenter.currentChapter;
                if (chapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                }
                // A chapter without built pages is left unshown.
                if (chapter.pages != null) {
                    ViewerActivity viewerActivity = this.activity;
                    ChapterInfo chapter2 = this.presenter.currentChapter;
                    if (chapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
                    }
                    viewerActivity.showChapter(chapter2);
                    return;
                }
                return;
            }
            return;
        }
        // With an existing reader only the mode state changes and no chapter is shown.
        this.activity.applyModeState(this.restoring, this.mode, this.change.element);
    }

    ReaderErrorConsumer(ViewerPresenter viewerPresenter, ViewerActivity viewerActivity, RxViewerSettings.Mode mode, Ref.BooleanRef change, boolean restoring) {
        this.presenter = viewerPresenter;
        this.activity = viewerActivity;
        this.mode = mode;
        this.change = change;
        this.restoring = restoring;
    }
}
