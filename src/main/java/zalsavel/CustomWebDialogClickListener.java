/*
 * Dialog listener that passes the captured CustomWebBetaActivity, the dialog and the clicked
 * button or item index to CustomWebBetaActivity.onDialogClick.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;

public final class CustomWebDialogClickListener implements DialogInterface.OnClickListener {
    private final CustomWebBetaActivity activity;
    
    public CustomWebDialogClickListener(CustomWebBetaActivity webActivity) {
        activity = webActivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CustomWebBetaActivity.onDialogClick(activity, dialogInterface, i);
    }
}
