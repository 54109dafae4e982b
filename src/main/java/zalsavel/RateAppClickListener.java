/*
 * Dialog click listener that hands the captured context, the dialog and the clicked button to the
 * static DialogHelper.onRateAppClick.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "Rate" on the thank-you dialog.
 */
final class RateAppClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    RateAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.onRateAppClick(context, dialog, which);
    }
}
