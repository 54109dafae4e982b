/*
 * Shared stateless checked-change listener that forwards the toggled button and its new state to
 * SettingsFragment.onSwitchChanged; it captures no fragment, so one instance can serve any switch.
 */
package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public static final SettingsCheckChangeListener instance = new SettingsCheckChangeListener();

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SettingsFragment.onSwitchChanged(button, isChecked);
    }
}
