/*
 * Keeps the context given at creation and passes it, with the dialog and the clicked button, to
 * DialogHelper.onEnjoyingYesClick.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "Yes" on the enjoying-the-app dialog.
 */
final class EnjoyingYesClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    EnjoyingYesClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.onEnjoyingYesClick(context, dialog, which);
    }
}
