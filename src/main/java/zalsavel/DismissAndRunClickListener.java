/*
 * Unlike the View click listeners, it receives the dialog as a callback argument instead of
 * holding one, so it can be built before the dialog exists.
 */
package zalsavel;

import android.content.DialogInterface;

/**
 * Dismiss dialog and run runnable if not null.
 */
public final class DismissAndRunClickListener implements DialogInterface.OnClickListener {
    private final Runnable action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (action != null) {
            action.run();
        }
    }

    public DismissAndRunClickListener(Runnable action) {
        this.action = action;
    }
}
