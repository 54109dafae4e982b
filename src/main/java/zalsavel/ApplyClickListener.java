/*
 * Forwards a click on a dialog button to FilterDialog's static onPositiveClick, along with the
 * dialog held since construction and the click's own interface and button index, all unchanged.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

/**
 * The filter dialog's Apply button (FilterDialog.onPositiveClick).
 */
public final class ApplyClickListener implements DialogInterface.OnClickListener {
    private final FilterDialog dialog;

    public ApplyClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FilterDialog.onPositiveClick(dialog, dialogInterface, which);
    }
}
