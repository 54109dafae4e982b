/*
 * On a search load error, stores the throwable in the error field, notifying only when it differs
 * by identity from the stored one, then logs it and shows the error view state.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SearchErrorObserver implements Consumer {

    private final DownloadSearchFragment fragment;

    public SearchErrorObserver(DownloadSearchFragment fragment) {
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
        ErrorLogger.log(error, "load download for searching");
        fragment.updateViewState(false, true, false, false);
    }
}
