package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;

import com.zalsavel.mangarock.android.app.R;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class ReadingDirectionDialog {
    public WeakReference<AnimatedDialog> dialogRef;

    public final synchronized boolean showForDirection(Activity activity, int i) {
        boolean z;
        Intrinsics.checkParameterIsNotNull(activity, "viewer");
        if (activity.isFinishing() || activity.isDestroyed()) {
            z = false;
        } else {
            if (dialogRef == null || dialogRef.get() == null) {
                AnimatedDialog animatedDialog2 = new AnimatedDialog(activity);
                animatedDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        ReadingDirectionDialog.this.dialogRef = null;
                    }
                });
                dialogRef = new WeakReference<>(animatedDialog2);
            }
            WeakReference<AnimatedDialog> weakReference = dialogRef;
            AnimatedDialog animatedDialog3 = weakReference != null ? weakReference.get() : null;
            if (animatedDialog3 == null || !animatedDialog3.isShowing()) {
                if (animatedDialog3 == null) {
                    Intrinsics.throwNpe();
                }
                animatedDialog3.direction = i;
                boolean z2 = true;
                switch (i) {
                    case R.raw.vertical_left_to_right:
                        animatedDialog3.titleRes = R.string.reading_direction_ltr;
                        animatedDialog3.vertical = true;
                        break;
                    case R.raw.vertical_right_to_left:
                        animatedDialog3.titleRes = R.string.reading_direction_rtl;
                        animatedDialog3.vertical = true;
                        break;
                    case R.raw.horizontal_left_to_right:
                        animatedDialog3.titleRes = R.string.reading_direction_ltr;
                        animatedDialog3.vertical = false;
                        break;
                    case R.raw.horizontal_right_to_left:
                        animatedDialog3.titleRes = R.string.reading_direction_rtl;
                        animatedDialog3.vertical = false;
                        break;
                    default:
                        z2 = false;
                        break;
                }
                if (z2) {
                    animatedDialog3.show();
                    z = true;
                } else {
                    z = false;
                }
            } else {
                z = true;
            }
        }
        return z;
    }

    public final void dismissDialog() {
        WeakReference<AnimatedDialog> weakReference = dialogRef;
        if (weakReference != null) {
            AnimatedDialog animatedDialog = weakReference.get();
            if (animatedDialog != null) {
                Intrinsics.checkExpressionValueIsNotNull(animatedDialog, "animatedHud?.get() ?: return");
                if (animatedDialog.isShowing()) {
                    animatedDialog.dismiss();
                }
            }
        }
    }
}
