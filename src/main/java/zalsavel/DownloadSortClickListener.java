/*
 * Handles taps on the download sort radios: it unboxes the tapped radio's Integer tag and posts a
 * DownloadSortDismissRunnable 600 ms later on the dialog's content view. The runnable carries that
 * value and the value the dialog opened with. Each tap schedules its own runnable.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class DownloadSortClickListener implements View.OnClickListener {

    private final View view;
    private final int sortValue;
    private final DialogHelper.SortSelectionListener listener;
    private final Dialog dialog;

    public DownloadSortClickListener(View view, int sortValue, DialogHelper.SortSelectionListener listener, Dialog dialog) {
        this.view = view;
        this.sortValue = sortValue;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View clickedView) {
        final int selectedValue = (int) clickedView.getTag();
        view.postDelayed(new DownloadSortDismissRunnable(selectedValue, sortValue, listener, dialog), 600);
    }
}
