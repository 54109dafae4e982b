/*
 * Ends a BaseRxActivity when a MangaDialogHelper flow reports back: a result code becomes the
 * activity result before the activity finishes, while a cancel finishes it with no result set.
 */
package zalsavel;

import android.app.Activity;

import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultFinisher implements MangaDialogHelper.ResultCallback {
    final MangaDialogHelper outer;
    final BaseRxActivity activity;

    public ActivityResultFinisher(MangaDialogHelper outer, BaseRxActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public final void onResult(int result) {
        Activity act = this.activity;
        Serializable[] args = {};
        Intrinsics.checkNotNullParameter(args, "extrasKeyValuePairs");
        // setResult has to come before finish, or the code would not be returned to the activity
        // that started this one.
        act.setResult(result);
        act.finish();
    }

    @Override
    public final void onCancel() {
        this.activity.finish();
    }
}
