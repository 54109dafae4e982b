package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * {@code OnClickListener} that dismisses the dialog and, if {@code finishOnClose} is true,
 * also finishes {@code activity}.
 */
final class ActivityFinishClickListener implements DialogInterface.OnClickListener {

    private final boolean finishOnClose;
    private final Activity activity;

    public ActivityFinishClickListener(boolean finishOnClose, Activity activity) {
        this.finishOnClose = finishOnClose;
        this.activity = activity;
    }

    /**
     * The dialog is always dismissed. The activity is finished only when finishOnClose is true.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        if (finishOnClose) {
            activity.finish();
        }
    }

}
