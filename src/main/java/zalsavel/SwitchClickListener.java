/*
 * Click listener that passes the Switch and OnCheckedChangeListener fixed at construction, plus
 * the clicked view, to SettingsFragment.onSwitchClick, so the handler gets the same switch and
 * listener on every click, whichever view was tapped.
 */
package zalsavel;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SwitchClickListener implements View.OnClickListener {
    private final Switch switchView;
    private final CompoundButton.OnCheckedChangeListener listener;

    public SwitchClickListener(Switch s, CompoundButton.OnCheckedChangeListener listener) {
        switchView = s;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onSwitchClick(switchView, listener, view);
    }
}
