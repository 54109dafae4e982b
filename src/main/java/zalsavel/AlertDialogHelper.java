package zalsavel;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Builders of the reader's dialogs, in the alert dialog style of the app's theme.
 */
public final class AlertDialogHelper {
    private AlertDialogHelper() {
    }

    public static AlertDialog.Builder newBuilder(Context context) {
        return new AlertDialog.Builder(context, com.zalsavel.mangarock.android.app.R.style.MRAlertDialogFollowTheme);
    }
}
