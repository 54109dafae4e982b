package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;
import android.support.v7.app.AlertDialog;

/**
 * Common helpers for error dialogs.
 */
public final class ErrorDialogs {

    /**
     * Creates a dialog builder with error message and title mapped to the given error.
     * Falls back to {@code title}, then to a generic title, if the error has no mapped title.
     */
    public static AlertDialog.Builder buildErrorDialog(Context context, Throwable e, int title, int message) {
        // The mapper is given the unwrapped throwable, not the one passed in.
        Throwable throwable = ErrorUnwrapper.unwrap(e);
        int errTitle = ErrorMessageMapper.getTitleResId(throwable);
        int errMsg = ErrorMessageMapper.getMessageResId(throwable);

        // A mapped id of 0 or less means no mapping. The caller's title is used only if positive;
        // otherwise the generic title is used.
        if (errTitle <= 0) {
            errTitle = title > 0 ? title : R.string.error_some_thing_wrong_title;
        }

        if (errMsg <= 0) {
            errMsg = R.string.error_some_thing_wrong_message;
        }

        AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(context);
        builder.setMessage(errMsg);
        builder.setTitle(errTitle);

        return builder;
    }
}
