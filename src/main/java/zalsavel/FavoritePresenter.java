package zalsavel;

import java.util.Collection;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

public class FavoritePresenter extends BaseGroupPresenter implements FavoriteActions.ItemRemover {

    public FavoriteCache favoriteCache = new FavoriteCache();

    public FavoritePresenter(ListContract.View<ListContract.Presenter> view) {
        super(view);
    }

    /**
     * Queries favorites with the current sort order and group-by-source setting, then wraps the
     * cursor for display. Both settings are read each time this runs.
     */
    @Override
    public Observable<SourceCursorData> loadCursor() {
        Observable favorites = Injector.instance.component.favoriteRepository().favoriteDao.queryFavorites(SourceCategoryFilter.getInstance().getFavoritesSortOrder(),
                                                                                                      SourceCategoryFilter.getInstance().preferences.getBoolean("favorites-group-by-sources"),
                                                                                                      null,
                                                                                                      false);
        FavoriteCursorMapper mapper = new FavoriteCursorMapper(this);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        Observable mapped = new ObservableMap<>(favorites, mapper);
        // apply the global assembly hook if one is installed
        Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
        return onAssembly != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
    }

    /**
     * Only the first element is used, and it must be a SourceCursorAdapter; an empty list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public final Observable<List<DownloadTarget>> loadDownloadTargets(List<MangaGroupItem> sourceAdapter) {
        SourceCursorAdapter adapter = (SourceCursorAdapter) sourceAdapter.get(0);
        return Observable.create(new MangaSourceGroupTask(Injector.instance.contextProvider.getContext(), adapter));
    }

    @Override
    public final Observable<GroupedData> groupItems(List<MangaGroupItem> groupItemList,
                                             List<DownloadTarget> downloadInfoList,
                                             GroupInfo info,
                                             GroupedAdapter.Listener listener,
                                             int groupType) {
        return GroupedDataBuilder.build(groupItemList, downloadInfoList, groupType, info, listener);
    }

    /**
     * The outcome reaches the view through ActionCallbacks, and the subscription is added to this
     * presenter's disposables.
     */
    @Override
    public void removeItems(Collection<Integer> itemIds) {
        Observable<Boolean> removeSingle = Injector.instance.component.favoriteRepository().favoriteDao
                .removeFavorites(itemIds);
        FavoriteRemoveObserver consumer = new FavoriteRemoveObserver(this);
        FavoriteRemoveErrorObserver errorConsumer = new FavoriteRemoveErrorObserver(this);
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.applySchedulers(), "composer is null").apply(removeSingle)).subscribe(consumer, errorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
}
