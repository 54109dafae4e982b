/*
 * Click handler for one genre toggle: it advances the toggle through its three states, then
 * reports the new state to the given ToggleListener.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.FilterToggle;

final class ToggleClickListener implements View.OnClickListener {
    private final FilterToggle toggle;
    private final FilterToggle.ToggleListener listener;

    @Override
    public final void onClick(View view) {
        FilterToggle filterToggle = toggle;
        FilterToggle.ToggleListener toggleListener = listener;
        // Cycle the state: -1 -> 0, 1 -> -1, anything else -> 1
        switch (filterToggle.state) {
            case -1:
                filterToggle.setState(0);
                break;
            case 1:
                filterToggle.setState(-1);
                break;
            default:
                filterToggle.setState(1);
                break;
        }

        // The listener is told after the state changes, with typePreference fixed at 0, so it
        // reads the new state; three clicks from 0 give 1, then -1, then 0.
        toggleListener.onToggle(filterToggle, 0, filterToggle.state);
    }

    public ToggleClickListener(FilterToggle filterToggle, FilterToggle.ToggleListener toggleListener) {
        this.toggle = filterToggle;
        this.listener = toggleListener;
    }
}
