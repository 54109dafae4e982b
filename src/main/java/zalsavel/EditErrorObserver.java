/*
 * Stores a load error in the edit fragment's error field, then shows the error view state and logs
 * the error. It notifies listeners only when the throwable differs by identity from the stored
 * one.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class EditErrorObserver implements Consumer {

    private final DownloadEditFragment fragment;

    public EditErrorObserver(DownloadEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        LiveValue errorField = fragment.errorField;
        if (error != errorField.value) {
            errorField.value = error;
            errorField.notifyChange();
        }
        fragment.updateViewState(false, true, false, false);
        ErrorLogger.log(error, "load download for edit");
    }
}
