/*
 * Adapts a Runnable to the dialog DismissCallback by running it on dismiss; with a null runnable,
 * dismissal does nothing.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

final class DownloadDialogDismissListener implements BaseDialogFragment.DismissCallback {
    private final Runnable runnable;

    public DownloadDialogDismissListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onDismiss() {
        if (runnable != null) {
            runnable.run();
        }
    }
}
