/*
 * Dialog click listener that forwards the dialog and the clicked button or item index to
 * WheelActivity.onDialogClick, together with the captured activity.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelDialogClickListener implements DialogInterface.OnClickListener {
    private final WheelActivity activity;

    public WheelDialogClickListener(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WheelActivity.onDialogClick(this.activity, dialogInterface, i);
    }
}
