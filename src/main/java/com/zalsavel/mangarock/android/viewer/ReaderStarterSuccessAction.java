/*
 * Handles a loaded chapter by opening it through ViewerPresenter.openChapterDefault with false, a
 * ConfigFlags built from the starter's level and byte 0, and 2 as the last argument. The view
 * argument is only null-checked.
 */
package com.zalsavel.mangarock.android.viewer;

import zalsavel.ChapterInfo;
import zalsavel.ConfigFlags;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ReaderStarterSuccessAction extends Lambda implements Function2 {
    final ReaderStarter outer;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Intrinsics.checkParameterIsNotNull((ViewerActivity) p1, "<anonymous parameter 0>");
        ChapterInfo chapter = (ChapterInfo) p2;
        ViewerPresenter viewerPresenter = this.outer.presenter;
        Intrinsics.checkExpressionValueIsNotNull(chapter, "chapter");
        int level = this.outer.level;
        // level is the value captured when the ReaderStarter was built, not one read at this
        // point.
        ViewerPresenter.openChapterDefault(viewerPresenter, chapter, false, new ConfigFlags(level, (byte) 0), 2);
        return Unit.INSTANCE;
    }

    ReaderStarterSuccessAction(ReaderStarter readerStarter) {
        super(2);
        this.outer = readerStarter;
    }
}
