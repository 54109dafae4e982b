package zalsavel;

import android.app.Dialog;
import android.view.View;

/**
 * "Continue anyway" on the force-used warning: closes it, then runs its action (if any).
 */
final class ContinueAnywayListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Runnable action;

    ContinueAnywayListener(Dialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (action != null) {
            action.run();
        }
    }
}
