/*
 * Dialog click listener that passes the cancel click, with the captured activity and result
 * callback, to the static MangaDialogHelper.onPurchaseErrorCancelled.
 */
package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel on the purchase error: gives up, the caller is told.
 */
final class PurchaseErrorCancelListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final MangaDialogHelper.ResultCallback callback;

    PurchaseErrorCancelListener(Activity activity, MangaDialogHelper.ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the clicked button are passed through unchanged.
        MangaDialogHelper.onPurchaseErrorCancelled(activity, callback, dialog, which);
    }
}
