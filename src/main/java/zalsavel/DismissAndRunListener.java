/*
 * Handles a view click by dismissing the one dialog given at construction and then running the
 * action, skipping it when null, for buttons inside custom dialog layouts.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class DismissAndRunListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Runnable action;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        if (action != null) {
            action.run();
        }
    }

    public DismissAndRunListener(Dialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }
}
