/*
 * Reports a failed favorite removal to the presenter's view by calling onError. The throwable is
 * not read, and the view must implement ActionCallbacks or the cast fails.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteRemoveErrorObserver implements Consumer {

    private final FavoritePresenter presenter;

    public FavoriteRemoveErrorObserver(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object throwable) {
        ((FavoriteActions.ActionCallbacks) presenter.getView()).onError();
    }
}
