/*
 * Dialog button listener that forwards the captured activity and a fixed success flag, together
 * with the dialog and the pressed button id, to AdminPageActivity.handleDialogClick.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;

public final class AdminPageDialogClickListener implements DialogInterface.OnClickListener {

    private final AdminPageActivity activity;
    /**
     * The flag is final, so one listener reports the same value on every click.
     */
    private final boolean success;

    public AdminPageDialogClickListener(AdminPageActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AdminPageActivity.handleDialogClick(activity, success, dialog, which);
    }

}
