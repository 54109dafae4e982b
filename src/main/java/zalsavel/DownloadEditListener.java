/*
 * Links the dialog's dismiss callback to a static hook: on dismiss, the fragment and dialog given
 * at construction are passed to DownloadMainFragment.onEditDialogDone. The listener holds both
 * until it is released.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit.DownloadEditDialogFragment;

/**
 * When the edit dialog is gone, hands it and the fragment to DownloadMainFragment.onEditDialogDone.
 */
public final class DownloadEditListener implements BaseDialogFragment.DismissCallback {
    private final DownloadMainFragment fragment;
    private final DownloadEditDialogFragment dialog;

    public DownloadEditListener(DownloadMainFragment fragment, DownloadEditDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        DownloadMainFragment.onEditDialogDone(fragment, dialog);
    }
}
