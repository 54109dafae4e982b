/*
 * Dialog button listener that cancels the host activity, setting RESULT_CANCELED and then
 * finishing it through ActivityFinisher.
 */
package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * The activity this dialog belongs to; it is the one that gets finished.
     */
    private final BaseActivity activity;

    public CancelClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity baseActivity = this.activity;
        // The result must be set before finishing so the caller receives it.
        baseActivity.setResult(Activity.RESULT_CANCELED);
        ActivityFinisher.finish(baseActivity);
    }
}
