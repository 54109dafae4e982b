/*
 * Dialog button listener that forwards the dialog and the clicked index to
 * MainSourceActivity.handleDialogClick for the stored activity.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

public final class MainSourceDialogClick implements DialogInterface.OnClickListener {

    private final MainSourceActivity activity;

    public MainSourceDialogClick(MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainSourceActivity.handleDialogClick(this.activity, dialogInterface, i);
    }
}
