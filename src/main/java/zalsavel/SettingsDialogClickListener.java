/*
 * Shared stateless dialog click listener that forwards the dialog and clicked button index to
 * SettingsFragment.onDialogConfirm without referencing any fragment instance.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public static final SettingsDialogClickListener instance = new SettingsDialogClickListener();

    @Override
    public final void onClick(DialogInterface di, int i) {
        SettingsFragment.onDialogConfirm(di, i);
    }
}
