package zalsavel;

import android.app.Dialog;
import android.view.View;

/**
 * "Switch" on the switch-source dialog: closes it, then switches (if an action is given).
 */
final class SwitchSourceListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Runnable action;

    SwitchSourceListener(Dialog dialog, Runnable action) {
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
