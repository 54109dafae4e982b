/*
 * Click listener that passes the SettingsFragment given at construction, together with each
 * clicked view, to the static SettingsFragment.onViewClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class FragmentViewClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;

    public FragmentViewClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onViewClick(fragment, view);
    }
}
