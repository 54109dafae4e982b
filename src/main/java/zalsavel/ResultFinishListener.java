/*
 * Result callback for a BaseRxActivity that acts only when finishOnResult was set at construction.
 * A result code is stored with setResult before the activity finishes, and a cancel just finishes
 * it. With the flag clear, both calls leave the activity running.
 */
package zalsavel;

import android.app.Activity;

import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

final class ResultFinishListener implements MangaDialogHelper.ResultCallback {
    final MangaDialogHelper outer;
    final boolean finishOnResult;
    final BaseRxActivity activity;

    ResultFinishListener(MangaDialogHelper outer, boolean finishOnResult, BaseRxActivity activity) {
        this.outer = outer;
        this.finishOnResult = finishOnResult;
        this.activity = activity;
    }

    @Override
    public final void onResult(int result) {
        if (this.finishOnResult) {
            Activity act = this.activity;
            Serializable[] args = {};
            Intrinsics.checkNotNullParameter(args, "extrasKeyValuePairs");
            // setResult must come before finish for the code to reach the starting activity.
            act.setResult(result);
            act.finish();
        }
    }

    @Override
    public final void onCancel() {
        if (this.finishOnResult) {
            this.activity.finish();
        }
    }
}
