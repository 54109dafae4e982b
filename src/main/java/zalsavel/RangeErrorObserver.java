/*
 * On a range load error, shows the error view state, logs under loadData, then stores the
 * throwable in the error field, notifying only when it differs by identity from the stored one.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class RangeErrorObserver implements Consumer {

    private final DownloadRangeFragment fragment;

    public RangeErrorObserver(DownloadRangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        fragment.updateViewState(false, true, false, false);
        ErrorLogger.log(error, "loadData");
        LiveValue errorField = fragment.errorField;
        if (error != errorField.value) {
            errorField.value = error;
            errorField.notifyChange();
        }
    }
}
