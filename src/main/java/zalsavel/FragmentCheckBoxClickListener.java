/*
 * Click listener that passes the captured SettingsFragment, the CheckBox fixed at construction and
 * the clicked view to SettingsFragment.onCheckBoxClick; the CheckBox and the clicked view need not
 * be the same widget.
 */
package zalsavel;

import android.view.View;
import android.widget.CheckBox;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class FragmentCheckBoxClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;
    private final CheckBox checkBox;

    public FragmentCheckBoxClickListener(SettingsFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onCheckBoxClick(fragment, checkBox, view);
    }
}
