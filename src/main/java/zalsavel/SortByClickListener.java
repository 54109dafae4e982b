/*
 * Handles taps on the general sort radios: it unboxes the tapped radio's Integer tag and posts a
 * SortByDismissRunnable 600 ms later on the dialog's content view. sortValue is fixed at
 * construction, so every tap compares against the opening value.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class SortByClickListener implements View.OnClickListener {

    private final View view;
    private final int sortValue;
    private final DialogHelper.SortSelectionListener listener;
    private final Dialog dialog;

    public SortByClickListener(View view, int sortValue, DialogHelper.SortSelectionListener listener, Dialog dialog) {
        this.view = view;
        this.sortValue = sortValue;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view1) {
        final int selectedValue = (int) view1.getTag();
        view.postDelayed(new SortByDismissRunnable(selectedValue, sortValue, listener, dialog), 600);
    }
}
