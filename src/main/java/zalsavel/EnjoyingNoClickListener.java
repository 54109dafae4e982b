/*
 * Keeps the context and uri given at creation and passes them, with the dialog and the clicked
 * button, to DialogHelper.onEnjoyingNoClick.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "No" on the enjoying-the-app dialog.
 */
final class EnjoyingNoClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String uri;

    EnjoyingNoClickListener(Context context, String uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.onEnjoyingNoClick(context, uri, dialog, which);
    }
}
