/*
 * Handles a failed chapter load on the view: it shows the error with the
 * photoviewer_download_failed_with_error string, then dismisses the progress dialog. The manga
 * from the outer ReaderStarter is only null-checked and does not change what is shown.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ReaderStarterErrorAction extends Lambda implements Function2 {
    final ReaderStarter outer;

    @Override
    public final Object invoke(Object p1, Object p2) {
        ViewerActivity view = (ViewerActivity) p1;
        Throwable error = (Throwable) p2;
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(error, "error");
        Manga manga = this.outer.readerInfo.manga;
        Intrinsics.checkExpressionValueIsNotNull(manga, "readerInfo.manga");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Intrinsics.checkParameterIsNotNull(error, "error");
        view.showError(error, com.zalsavel.mangarock.android.app.R.string.photoviewer_download_failed_with_error);
        // The dialog is dismissed after the error is shown, so the dismissal also happens on the
        // failure path.
        view.dismissProgressDialog();
        return Unit.INSTANCE;
    }

    ReaderStarterErrorAction(ReaderStarter readerStarter) {
        super(2);
        this.outer = readerStarter;
    }
}
