package zalsavel;

import android.app.Dialog;
import android.view.View;

/**
 * "Close" on the switch-source dialog: only closes it.
 */
final class SwitchSourceCloseListener implements View.OnClickListener {
    private final Dialog dialog;

    SwitchSourceCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
