/*
 * Dialog click listener that passes the captured SettingsFragment, the dialog and the clicked
 * button or item index to SettingsFragment.onDialogClick.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    private final SettingsFragment fragment;

    public FragmentDialogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        SettingsFragment.onDialogClick(fragment, di, i);
    }
}
