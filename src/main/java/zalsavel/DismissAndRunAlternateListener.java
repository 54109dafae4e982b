/*
 * Handles a view click by dismissing the dialog it holds and then running the optional action, so
 * the action starts after dismiss() was called.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class DismissAndRunAlternateListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Runnable action;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        if (action != null) {
            action.run();
        }
    }

    public DismissAndRunAlternateListener(Dialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }
}
