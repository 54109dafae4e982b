/*
 * Dialog click listener that forwards the dialog and clicked index to
 * SettingsFragment.onPositiveClick along with the captured fragment and a boolean fixed at
 * construction, so separate instances carry different flag values into the same handler.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class FragmentBooleanDialogListener implements DialogInterface.OnClickListener {
    private final SettingsFragment fragment;
    private final boolean enabled;

    public FragmentBooleanDialogListener(SettingsFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        SettingsFragment.onPositiveClick(fragment, enabled, di, i);
    }
}
