package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

/**
 * Enables the filter dialog's Apply button once a genre toggle changed.
 */
public final class GenreChangeListener implements Runnable {
    private final FilterDialog dialog;

    public GenreChangeListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        FilterDialog.enableApplyButton(dialog);
    }
}
