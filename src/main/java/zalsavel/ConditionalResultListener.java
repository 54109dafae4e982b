/*
 * Result callback for a BaseActivity whose behaviour is fixed by finishOnResult at construction.
 * When the flag is set, a result code goes to finishWithResult and a cancel finishes the activity.
 * When it is clear, both events are ignored and the activity stays open.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

final class ConditionalResultListener implements MangaDialogHelper.ResultCallback {
    final MangaDialogHelper outer;
    final boolean finishOnResult;
    final BaseActivity activity;

    ConditionalResultListener(MangaDialogHelper outer, boolean finishOnResult, BaseActivity activity) {
        this.outer = outer;
        this.finishOnResult = finishOnResult;
        this.activity = activity;
    }

    @Override
    public final void onResult(int result) {
        if (this.finishOnResult) {
            Serializable[] args = {};
            this.activity.finishWithResult(result, args);
        }
    }

    @Override
    public final void onCancel() {
        if (this.finishOnResult) {
            this.activity.finish();
        }
    }
}
