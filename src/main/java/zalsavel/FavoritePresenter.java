package zalsavel;

import java.util.Collection;
import java.util.List;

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
    public caE<SourceCursorData> loadCursor() {
        caE favorites = Injector.instance.component.favoriteRepository().favoriteDao.queryFavorites(SourceCategoryFilter.getInstance().getFavoritesSortOrder(),
                                                                                                      SourceCategoryFilter.getInstance().preferences.getBoolean("favorites-group-by-sources"),
                                                                                                      null,
                                                                                                      false);
        FavoriteCursorMapper mapper = new FavoriteCursorMapper(this);
        cbt.ˏ(mapper, "mapper is null");
        caE mapped = new ccw<>(favorites, mapper);
        // apply the global assembly hook if one is installed
        cbk onAssembly = cdB.ॱॱ;
        return onAssembly != null ? (caE) cdB.ˊ(onAssembly, mapped) : mapped;
    }

    /**
     * Only the first element is used, and it must be a SourceCursorAdapter; an empty list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public final caE<List<DownloadTarget>> loadDownloadTargets(List<MangaGroupItem> sourceAdapter) {
        SourceCursorAdapter adapter = (SourceCursorAdapter) sourceAdapter.get(0);
        return caE.ˏ(new MangaSourceGroupTask(Injector.instance.contextProvider.getContext(), adapter));
    }

    @Override
    public final caE<GroupedData> groupItems(List<MangaGroupItem> groupItemList,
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
        caE<Boolean> removeSingle = Injector.instance.component.favoriteRepository().favoriteDao
                .removeFavorites(itemIds);
        FavoriteRemoveObserver consumer = new FavoriteRemoveObserver(this);
        FavoriteRemoveErrorObserver errorConsumer = new FavoriteRemoveErrorObserver(this);
        addDisposable(caE.ˎ(cbt.ˏ(RxTransformers.applySchedulers(), "composer is null").ˏ(removeSingle)).ˏ(consumer, errorConsumer, cbw.ˋ, cbw.ˎ()));
    }
}
