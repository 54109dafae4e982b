/*
 * Dialog dismiss listener that passes its captured Runnable and the dismissed dialog to
 * BaseDialogFragment.runOnDismiss, so any Runnable can be attached as dismiss behaviour.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

public final class RunnableDismissListener implements DialogInterface.OnDismissListener {
    private final Runnable runnable;

    public RunnableDismissListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        BaseDialogFragment.runOnDismiss(runnable, di);
    }
}
