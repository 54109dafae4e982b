/*
 * Forwards a compound button's checked change to the static FilterActivity.onDialogChecked with
 * the activity and dialog captured at construction, letting one static handler serve many dialogs.
 */
package zalsavel;

import android.app.Dialog;
import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterActivity;

public final class DialogCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final FilterActivity activity;
    private final Dialog dialog;

    public DialogCheckedListener(FilterActivity filterActivity, Dialog dialog) {
        this.activity = filterActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FilterActivity.onDialogChecked(activity, dialog, compoundButton, isChecked);
    }
}
