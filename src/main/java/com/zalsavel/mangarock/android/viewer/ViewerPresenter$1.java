/*
 * Shows a dialog saying the content is not available, given the activity and a manga. The dialog
 * has one button whose listener is a FinishClickListener built on the activity. It cannot be
 * cancelled, and the function returns Unit.
 */
package com.zalsavel.mangarock.android.viewer;

import android.content.Context;
import android.content.DialogInterface;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import android.support.v7.app.AlertDialog;
import kotlin.jvm.internal.Lambda;
import zalsavel.DialogHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import zalsavel.ViewFinder;


final class ViewerPresenter$1 extends Lambda implements ViewFinder {
    public static final ViewerPresenter$1 INSTANCE = new ViewerPresenter$1();

    @Override
    public final Object invoke(Object p1, Object p2) {
        ViewerActivity activity = (ViewerActivity) p1;
        Manga manga = (Manga) p2;
        Intrinsics.checkParameterIsNotNull(activity, "view");
        Intrinsics.checkExpressionValueIsNotNull(manga, "data");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        // The builder uses the activity as its Context.
        AlertDialog.Builder createAlertDialogBuilder = DialogHelper.createAlertDialogBuilder((Context) activity);
        createAlertDialogBuilder.setTitle(R.string.dialog_content_not_available_title);
        createAlertDialogBuilder.setMessage(R.string.dialog_content_not_available_message);
        DialogInterface.OnClickListener onClickListener = new FinishClickListener(activity);
        createAlertDialogBuilder.setPositiveButton(R.string.common_Close, onClickListener);
        // Not cancelable, so back presses and outside taps do not dismiss it; the button is the
        // only way out.
        createAlertDialogBuilder.setCancelable(false);
        createAlertDialogBuilder.show();
        return Unit.INSTANCE;
    }

    ViewerPresenter$1() {
        // The arity of 2 matches the two arguments invoke takes.
        super(2);
    }
}
