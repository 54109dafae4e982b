/*
 * Turns the filter dialog's cancel-button press into a call to FilterDialog.onNegativeClick,
 * carrying the dialog instance captured at construction.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

/**
 * The filter dialog's Cancel button (FilterDialog.onNegativeClick).
 */
public final class FilterCancelClickListener implements DialogInterface.OnClickListener {
    private final FilterDialog dialog;

    public FilterCancelClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The static method needs the captured dialog, because the listener receives only the
        // DialogInterface.
        FilterDialog.onNegativeClick(dialog, dialogInterface, which);
    }
}
