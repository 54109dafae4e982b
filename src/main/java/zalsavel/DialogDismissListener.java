/*
 * Stateless dismiss listener shared through INSTANCE that hands every dismissed DialogInterface to
 * InitialSyncController.onSyncFailedDialogDismissed.
 */
package zalsavel;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        InitialSyncController.onSyncFailedDialogDismissed(dialogInterface);
    }
}
