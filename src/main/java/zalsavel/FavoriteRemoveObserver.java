package zalsavel;

final class FavoriteRemoveObserver implements cbj {

    private final FavoritePresenter presenter;

    public FavoriteRemoveObserver(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The view must implement ActionCallbacks, or the cast throws; the result is ignored.
     */
    @Override
    public final void ˏ(Object result) {
        ((FavoriteActions.ActionCallbacks) presenter.getView()).onSuccess();
    }
}
