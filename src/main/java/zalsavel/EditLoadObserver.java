/*
 * Switches the edit fragment to its content state first, then hands the loaded download result to
 * its adapter.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class EditLoadObserver implements Consumer {

    private final DownloadEditFragment fragment;

    public EditLoadObserver(DownloadEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        fragment.updateViewState(false, false, false, true);
        fragment.adapter.setData((DownloadListResult) o);
    }
}
