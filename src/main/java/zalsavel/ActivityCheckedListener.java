/*
 * Forwards a compound button's checked change to the static FilterActivity.onActivityChecked,
 * together with the activity and dialog captured at construction, so the static handler receives
 * the screen and dialog involved.
 */
package zalsavel;

import android.app.Dialog;
import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterActivity;

public final class ActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final FilterActivity activity;
    private final Dialog dialog;

    public ActivityCheckedListener(FilterActivity filterActivity, Dialog dialog) {
        this.activity = filterActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FilterActivity.onActivityChecked(activity, dialog, compoundButton, isChecked);
    }
}
