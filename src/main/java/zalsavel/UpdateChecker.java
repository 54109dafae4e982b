/*
 * Checks for a newer release and shows one dialog for the result. Both public entry points call
 * checkUpdateInternal, and only the progress variant also shows a progress dialog and locks
 * orientation. ReleaseFetcher.fetchLatest then reports back through a callback, which undoes that
 * progress state and shows a required-update dialog when info.enabled is set, otherwise an
 * optional one. The progress variant also shows a no-update notice when nothing is found. Each
 * result dialog is kept in the static dialogRef, which isDialogShowing reads so that a new dialog
 * is never stacked on a visible one.
 */
package zalsavel;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.lang.ref.WeakReference;
import android.support.v7.app.AlertDialog;

public final class UpdateChecker {

    private static final Logger log = Logger.newBuilder().tag("UPDATE_HELPER").build();

    /**
     * The reference is weak so that a dialog tied to a closed activity is not kept alive, and it
     * stays null until the first result dialog is shown.
     */
    private static WeakReference<Dialog> dialogRef = null;

    public static boolean isDialogShowing() {
        // Returns true only while the last result dialog still exists and is on screen.
        return dialogRef != null && dialogRef.get() != null && dialogRef.get().isShowing();
    }

    public static void checkUpdate(BaseActivity baseActivity) {
        checkUpdateInternal(baseActivity, false);
    }

    public static void checkUpdateWithProgress(BaseActivity baseActivity) {
        checkUpdateInternal(baseActivity, true);
    }

    private static void checkUpdateInternal(BaseActivity baseActivity, boolean isNeedShowProgress) {

        // When the workspace reports itself restricted, nothing is fetched and no dialog appears.
        if (Workspace.getInstance().isRestricted()) return;

        final boolean showProgress = isNeedShowProgress;
        final BaseActivity activity = baseActivity;

        if (showProgress) {
            final String message = activity.getString(R.string.checking_update);
            // Progress is skipped on a finishing or destroyed activity, but the fetch below still
            // runs.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                DialogHelper.showProgressDialog(activity, message, false, null);

                // Locks the screen to the current side, so for example landscape becomes
                // SENSOR_LANDSCAPE: it may flip 180 degrees but cannot turn to portrait until the
                // callback restores originalOrientation.
                int orientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                activity.setRequestedOrientation(orientation);
            }
        }

        ReleaseFetcher.fetchLatest(activity, new ReleaseFetcher.ReleaseCallback() {

            @Override
            public void onUpdateFound(final ReleaseInfo info) {
                log.info("Version code: %s, force: %s", info.count, info.enabled);

                // The callback may arrive after the activity is gone, and building dialogs then
                // would fail.
                if (!isActivityUsable()) return;

                if (showProgress && !activity.isFinishing()) {
                    DialogHelper.dismissProgressDialog();
                    activity.setRequestedOrientation(activity.originalOrientation);
                }

                // If an earlier result dialog is still on screen, this result is dropped.
                if (isDialogShowing()) return;

                if (info.enabled) { // new force update ver

                    InitialSyncController.dismissDialog();

                    AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
                    builder.setTitle(R.string.update_required_title);
                    builder.setMessage(R.string.update_required_message);
                    // The null button listeners are replaced at show time by
                    // UpdateDialogShowListener, so with cancelling off, this prompt stays open.
                    builder.setCancelable(false);
                    builder.setNegativeButton(R.string.actionbar_title_Backup_Restore, null);
                    builder.setPositiveButton(R.string.update_available_update_now, null);
                    AlertDialog updateDialog = builder.create();
                    updateDialog.setOnShowListener(new UpdateDialogShowListener(updateDialog, activity, info));
                    dialogRef = new WeakReference<Dialog>(updateDialog);
                    updateDialog.show();
                } else { // new non-force update ver

                    if (isDialogShowing()) return;

                    AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
                    builder.setCancelable(true);
                    builder.setTitle(R.string.update_available_title);
                    builder.setMessage(R.string.update_available_message);
                    builder.setNegativeButton(R.string.update_available_not_now, null);
                    UpdateDownloadClickListener downloadListener = new UpdateDownloadClickListener(activity, info);
                    // A dialog listener here means that tapping opens the url and also dismisses
                    // the dialog.
                    builder.setPositiveButton(R.string.update_available_update_now, downloadListener);
                    AlertDialog dialog = builder.create();
                    dialogRef = new WeakReference<Dialog>(dialog);
                    dialog.show();
                }
            }

            @Override
            public void onNoUpdate() {
                // A silent check that finds nothing shows nothing and leaves the orientation
                // untouched.
                if (!showProgress) return;

                if (!isActivityUsable()) return;

                if (!activity.isFinishing()) {
                    DialogHelper.dismissProgressDialog();
                    activity.setRequestedOrientation(activity.originalOrientation);
                }

                if (isDialogShowing()) return;

                AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
                builder.setTitle(R.string.no_update_available);
                builder.setMessage(R.string.no_update_available_content);
                builder.setPositiveButton(R.string.common_Close, null);
                AlertDialog dialog = builder.create();
                dialogRef = new WeakReference<Dialog>(dialog);
                dialog.show();
            }

            private boolean isActivityUsable() {
                // Any one of these three flags stops all further dialog work in both callbacks.
                return !activity.isFinishing() && !activity.isRestricted() && !activity.isDestroyed();
            }

        });

    }

}
