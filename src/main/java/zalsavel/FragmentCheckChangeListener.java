/*
 * Checked-change listener that forwards the toggled button and its new state, with the captured
 * SettingsFragment, to SettingsFragment.onFragmentSwitchChanged; it fires on programmatic
 * setChecked calls as well as user taps.
 */
package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class FragmentCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingsFragment fragment;

    public FragmentCheckChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SettingsFragment.onFragmentSwitchChanged(fragment, button, isChecked);
    }
}
