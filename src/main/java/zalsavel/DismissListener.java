package zalsavel;

import android.content.DialogInterface;

/**
 * The switch-source dialog was cancelled (back, a tap outside): runs the action, if any.
 */
final class DismissListener implements DialogInterface.OnCancelListener {
    private final Runnable onDismiss;

    DismissListener(Runnable onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (onDismiss != null) {
            onDismiss.run();
        }
    }
}
