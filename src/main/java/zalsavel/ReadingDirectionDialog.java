/*
 * Shows one reading-direction dialog at a time for an activity, setting its title and orientation
 * from a direction id. The dialog is held only through a weak reference, and its dismiss listener
 * clears that reference so the next request builds a new dialog. showForDirection creates or
 * reuses the dialog and shows it; dismissDialog closes it if it is showing.
 */
package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;

import com.zalsavel.mangarock.android.app.R;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class ReadingDirectionDialog {
    public WeakReference<AnimatedDialog> dialogRef;

    /**
     * Returns false if the activity is finishing or destroyed, or if the direction matches none of
     * the four R.raw ids; returns true when the dialog is shown or already showing. Synchronized,
     * so concurrent calls on one instance run one at a time.
     */
    public final synchronized boolean showForDirection(Activity activity, int direction) {
        boolean shown;
        Intrinsics.checkParameterIsNotNull(activity, "viewer");
        if (activity.isFinishing() || activity.isDestroyed()) {
            shown = false;
        } else {
            if (dialogRef == null || dialogRef.get() == null) {
                AnimatedDialog newDialog = new AnimatedDialog(activity);
                newDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        ReadingDirectionDialog.this.dialogRef = null;
                    }
                });
                dialogRef = new WeakReference<>(newDialog);
            }
            WeakReference<AnimatedDialog> weakReference = dialogRef;
            AnimatedDialog dialog = weakReference != null ? weakReference.get() : null;
            // An already visible dialog is left as is, keeping its earlier direction and title,
            // and the call still reports true.
            if (dialog == null || !dialog.isShowing()) {
                if (dialog == null) {
                    Intrinsics.throwNpe();
                }
                // The direction is stored before the switch, so an unknown id stays on the dialog
                // even though it is not shown.
                dialog.direction = direction;
                boolean knownDirection = true;
                switch (direction) {
                    case R.raw.vertical_left_to_right:
                        dialog.titleRes = R.string.reading_direction_ltr;
                        dialog.vertical = true;
                        break;
                    case R.raw.vertical_right_to_left:
                        dialog.titleRes = R.string.reading_direction_rtl;
                        dialog.vertical = true;
                        break;
                    case R.raw.horizontal_left_to_right:
                        dialog.titleRes = R.string.reading_direction_ltr;
                        dialog.vertical = false;
                        break;
                    case R.raw.horizontal_right_to_left:
                        dialog.titleRes = R.string.reading_direction_rtl;
                        dialog.vertical = false;
                        break;
                    default:
                        knownDirection = false;
                        break;
                }
                if (knownDirection) {
                    dialog.show();
                    shown = true;
                } else {
                    shown = false;
                }
            } else {
                shown = true;
            }
        }
        return shown;
    }

    /**
     * Dismissing runs the listener set at creation, which clears dialogRef; a dialog already
     * collected or not showing is left alone.
     */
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
