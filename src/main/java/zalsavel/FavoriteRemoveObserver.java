/*
 * Reports a finished favorite removal to the presenter's view by calling onSuccess. The emitted
 * value is ignored, and the view must implement ActionCallbacks.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteRemoveObserver implements Consumer {

    private final FavoritePresenter presenter;

    public FavoriteRemoveObserver(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object result) {
        ((FavoriteActions.ActionCallbacks) presenter.getView()).onSuccess();
    }
}
