/*
 * Applies a chapter sort choice and then closes the dialog that offered it.
 */
package zalsavel;

import android.app.Dialog;

/**
 * Runs after the delayed click on a chapter sort option.
 */
final class ChapterSortDismissRunnable implements Runnable {

    private final int selectedValue;
    private final int currentValue;
    private final DialogHelper.SortSelectionListener listener;
    private final Dialog dialog;

    public ChapterSortDismissRunnable(int selectedValue, int currentValue, DialogHelper.SortSelectionListener listener, Dialog dialog) {
        this.selectedValue = selectedValue;
        this.currentValue = currentValue;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Only a choice that differs from the current sort reaches the listener, so picking the
        // sort already in use just closes the dialog.
        if (selectedValue != currentValue) {
            listener.onSortSelected(selectedValue);
        }
        // The dialog is dismissed in both cases, after the listener has run.
        dialog.dismiss();
    }
}
