/*
 * Adapts an optional Runnable to a dialog cancel callback: the Runnable runs on cancel, and a null
 * one makes cancelling a no-op.
 */
package zalsavel;

import android.content.DialogInterface;

final class CancelRunnableListener implements DialogInterface.OnCancelListener {
    private final Runnable onCancelAction;

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (onCancelAction != null) {
            onCancelAction.run();
        }
    }

    public CancelRunnableListener(Runnable onCancelAction) {
        this.onCancelAction = onCancelAction;
    }
}
