/*
 * Closes a BaseActivity at the end of a MangaDialogHelper flow. A result code goes to the
 * activity's finishWithResult with no extra key-value pairs, and a cancel simply finishes it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

public final class BaseActivityResultListener implements MangaDialogHelper.ResultCallback {
    final MangaDialogHelper outer;
    final BaseActivity activity;

    public BaseActivityResultListener(MangaDialogHelper outer, BaseActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public final void onResult(int result) {
        Serializable[] args = {};
        this.activity.finishWithResult(result, args);
    }

    @Override
    public final void onCancel() {
        this.activity.finish();
    }
}
