/*
 * Presents the favorite list. It reads new-update rows into an UpdateSummary header, queries
 * favorites with the saved sort and grouping settings, wraps each cursor as a CursorGroup, and
 * builds header items above the list. createItems optionally checks for updates, queries new
 * updates and then favorites, runs load callbacks on the main thread, and delivers on the io
 * scheduler. newUpdatesOnly is fixed at construction; it removes the summary header and the extra
 * new-updates query in load. The static helpers take the presenter as a parameter and mostly
 * update its shared summary before acting.
 */
package zalsavel;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import com.zalsavel.mangarock.android.service.subscription.model.PromotionLocation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.reactivestreams.Publisher;

public class FavoritePresenter extends FavoriteListPresenter implements HeaderPresenter.Callback, FavoriteActions.ItemRemover
{
    public static final Logger LOGGER;
    /**
     * Passed into every SourceCursorAdapter built here, so all favorite cursors share one update
     * mapper.
     */
    public FavoriteUpdateMapper mapper;
    /**
     * Shared by the refresh, load and createItems paths; each new-updates cursor overwrites its
     * count and last sync time.
     */
    UpdateSummary updateSummary;
    /**
     * The same promotion and header objects are reused on every buildDisplayItems call rather than
     * rebuilt.
     */
    private PromotionPrompt.Item promotionItem;
    private HeaderSection.Item headerItem;
    /**
     * When true, load skips its extra new-updates query, and buildDisplayItems never adds the
     * update summary.
     */
    boolean newUpdatesOnly;
    
    static {
        LOGGER = Logger.builder().tag("FavoritePresenter").build();
    }
    
    public FavoritePresenter(final PresenterConfig.Source<PresenterConfig.Options> source, final NativeAdHandler nativeAdHandler, final boolean newUpdatesOnly) {
        super(source, nativeAdHandler);
        this.mapper = new FavoriteUpdateMapper();
        this.updateSummary = new UpdateSummary();
        this.promotionItem = new PromotionPrompt.Item();
        this.headerItem = new HeaderSection.Item();
        this.newUpdatesOnly = newUpdatesOnly;
    }
    
    /**
     * Unlike load, this does not call super.refresh directly; it starts the new-updates query and
     * passes the cursor, together with b, to FavoriteSummaryConsumer, with unbounded demand.
     */
    @Override
    public final void refresh(final boolean b) {
        final Flowable<Cursor> newUpdates = this.store.queryNewUpdates((String)null);
        this.addDisposable(Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.<Cursor>get(), "composer is null").apply(newUpdates)).subscribe(new FavoriteSummaryConsumer(this, b), FavoriteLoadErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
    }
    
    @Override
    public final void load() {
        // In full mode the base load runs first, and a separate new-updates query starts beside
        // it. With newUpdatesOnly only the base load runs.
        if (!this.newUpdatesOnly) {
            super.load();
            final Flowable<Cursor> newUpdates = this.store.queryNewUpdates((String)null);
            this.addDisposable(Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.<Cursor>get(), "composer is null").apply(newUpdates)).subscribe(new FavoriteCursorConsumer(this), FavoriteRefreshErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
        }
        else {
            super.load();
        }
    }
    
    @Override
    public Flowable<CursorGroup> createItems() {
        // When an update check is due, the pull-to-refresh indicator stops, and a checking message
        // is shown if the activity is a BaseActivity.
        if (this.shouldCheckForUpdates()) {
            ((FavoriteFragment)this.getHost()).swipeRefreshLayout.setRefreshing(false);
            final Fragment favoriteFragment = (FavoriteFragment)this.getHost();
            if (favoriteFragment.getActivity() instanceof BaseActivity) {
                ((BaseActivity)favoriteFragment.getActivity()).showMessage(-1, R.string.checking_update);
            }
        }
        // The app bar is hidden whenever the activity implements MainAppBarHost, whether or not an
        // update check runs.
        final Fragment favoriteFragment2 = (FavoriteFragment)this.getHost();
        if (favoriteFragment2.getActivity() instanceof MainAppBarHost) {
            ((MainAppBarHost)favoriteFragment2.getActivity()).setAppBarVisible(false);
        }
        // With an update check, the chain waits for checkUpdates to emit; otherwise it starts from
        // a single TRUE. Each value then triggers a new-updates query, and each of its cursors
        // triggers a favorites query, with unbounded flatMap concurrency.
        final Flowable queried = (this.shouldCheckForUpdates() ? this.store.checkUpdates().doOnNext(FavoriteListPresenter::onUpdatesChecked) : Flowable.just(Boolean.TRUE))
                .flatMap(new NewUpdatesQueryFunction(this), false, Integer.MAX_VALUE, Flowable.bufferSize())
                .flatMap(new FavoritesQueryFunction(this), false, Integer.MAX_VALUE, Flowable.bufferSize());
        final Scheduler mainScheduler = AndroidSchedulers.mainThread();
        final int bufferSize = Flowable.bufferSize();
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // The doOnNext and doOnError side effects attached below run on the main thread.
        final Flowable observedOnMain = new FlowableObserveOn<>(queried, mainScheduler, false, bufferSize);
        final Function onAssembly = RxJavaPlugins.getOnFlowableAssembly();
        final Flowable onMain = onAssembly != null ? (Flowable)RxJavaPlugins.onAssembly(observedOnMain) : observedOnMain;
        final ItemsLoadedConsumer itemsLoadedConsumer = new ItemsLoadedConsumer(this);
        final Flowable withLoaded = onMain.doOnNext(itemsLoadedConsumer);
        final ItemsLoadErrorConsumer itemsLoadErrorConsumer = new ItemsLoadErrorConsumer(this);
        final Flowable withFailed = withLoaded.doOnError(itemsLoadErrorConsumer);
        final Scheduler backgroundScheduler = Schedulers.io();
        final int bufferSize2 = Flowable.bufferSize();
        ObjectHelper.requireNonNull(backgroundScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize2, "bufferSize");
        // The second observeOn moves delivery to the io scheduler, so anything downstream of the
        // main-thread side effects receives items off the main thread.
        final Flowable observedInBackground = new FlowableObserveOn<>(withFailed, backgroundScheduler, false, bufferSize2);
        final Function onAssembly2 = RxJavaPlugins.getOnFlowableAssembly();
        return onAssembly2 != null ? (Flowable)RxJavaPlugins.onAssembly(observedInBackground) : observedInBackground;
    }
    
    @Override
    public HeaderInfo createHeaderInfo(final int n) {
        // Maps the saved sort value to a label: 0 is name, 2 is last read and 3 is latest update.
        // The count n goes into the manga-count string, and the label into the sort-by prefix.
        final int sortBy = AppPreferences.getInstance().getFavoritesSortBy();
        int n2;
        if (sortBy == 0) {
            n2 = R.string.sort_by_Name;
        }
        else if (sortBy == 2) {
            n2 = R.string.sort_by_last_read;
        }
        else if (sortBy == 3) {
            n2 = R.string.sort_by_Latest_Update;
        }
        else {
            n2 = 0;
        }
        return new HeaderInfo(this, 0, this.getHost().getString(R.string.common_number_of_manga, new Object[] { n }), null, this.getHost().getString(R.string.sort_by_prefix, new Object[] { this.getHost().getString(n2) }));
    }
    
    @Override
    public List<HeaderItem> buildDisplayItems(final List<MangaGroupItem> list) {
        // hasItems needs a non-null, non-empty list whose first group reports a positive count.
        // Example: with promotion off, newUpdatesOnly false and a summary count of 4, the result
        // holds only the summary.
        final boolean hasItems = list != null && list.size() > 0 && list.get(0).getCount() > 0;
        final ArrayList<HeaderItem> displayItems = new ArrayList<HeaderItem>();
        if (PromotionManager.INSTANCE.shouldShow(PromotionLocation.FAVORITE) && hasItems) {
            displayItems.add(this.promotionItem);
            displayItems.add(this.headerItem);
        }
        if (!this.newUpdatesOnly && this.updateSummary.count > 0) {
            displayItems.add(this.updateSummary);
        }
        return displayItems;
    }
    
    @Override
    public final Flowable<List<HeaderItem>> loadGroups(final List<MangaGroupItem> list) {
        Flowable flowable;
        // For a null or empty list this returns null rather than a stream. Otherwise only the
        // first group is used, cast to SourceCursorAdapter, and its task result is buffered into a
        // Flowable.
        if (list == null || list.size() == 0) {
            flowable = null;
        }
        else {
            final Context context = AppComponents.INSTANCE.contextProvider.getContext();
            final SourceCursorAdapter adapter = (SourceCursorAdapter)list.get(0);
            // create defers the task until subscription, then emits its single result.
            flowable = Observable.create(new MangaSourceGroupTask(context, adapter)).toFlowable(BackpressureStrategy.BUFFER);
        }
        return flowable;
    }
    
    @Override
    public final Flowable<GroupResult> createGroupedFlowable(final List<MangaGroupItem> groups, final List<HeaderItem> headers, final GroupSortConfig groupSortConfig, final GroupSource.Callback callback, final int columnCount) {
        // Passes the arguments through unchanged except that columnCount moves ahead of
        // groupSortConfig, matching the parameter order GroupFlowables.create takes.
        return GroupFlowables.create(groups, headers, columnCount, groupSortConfig, callback);
    }
    
    @Override
    public void setSortBy(final int n) {
        // Only stores the sort choice as an int under favorites-sort-by; nothing here reloads the
        // list.
        AppPreferences.getInstance().prefs.putInt("favorites-sort-by", n);
    }
    
    @Override
    public final DisplayToggleSettings getNativeAdConfig() {
        // Reads the server-ads-config remote entry as AdPlacements and returns its favorites
        // native-ad positions.
        return ((AdPlacements)AppComponents.INSTANCE.configProvider.getRemoteConfig().get("server-ads-config", AdPlacements.class)).catalogNative.positions.favorites;
    }

    /**
     * Removes the ids from the store, then, for each emitted result, deletes a copied list of the
     * same ids from the favorite sync manager whatever the Boolean value. Success and failure
     * reach the view through the two remove observers.
     */
    @Override
    public void removeItems(Collection<Integer> itemIds) {
        // as the title page's toggle: once gone from the device, the titles leave the cloud too
        Observable<Boolean> removeSingle = this.store
                .removeFavorites(itemIds)
                .doOnNext(removed -> LocalChapterStore.getFavoriteSyncManager().deleteFavorites(new ArrayList<>(itemIds)));
        FavoriteRemoveObserver consumer = new FavoriteRemoveObserver(this);
        FavoriteRemoveErrorObserver errorConsumer = new FavoriteRemoveErrorObserver(this);
        addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>applySchedulers(), "composer is null").apply(removeSingle)).subscribe(consumer, errorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Updates the summary before calling super.refresh, so headers built during that refresh use
     * the new count. It goes through superRefresh because a static method cannot call super.
     */
    static void refreshWithNewUpdates(final FavoritePresenter presenter, final boolean b, final Cursor cursor) {
        presenter.updateSummary.update(cursor);
        presenter.superRefresh(b);
    }

    /**
     * Logs only a fixed message; the throwable itself is not recorded.
     */
    static void logRefreshNewUpdatesError(final Throwable e) {
        LOGGER.error("Failed to load favorite new updates!", new Object[0]);
    }

    /**
     * Updates the summary from the cursor and asks for the headers to be rebuilt, without
     * reloading the list.
     */
    static void onNewUpdatesLoaded(final FavoritePresenter presenter, final Cursor cursor) {
        presenter.updateSummary.update(cursor);
        presenter.notifyHeaderChanged();
    }

    static void logLoadNewUpdatesError(final Throwable e) {
        LOGGER.error("Failed to load favorite new updates!", new Object[0]);
    }

    /**
     * Ignores the update-check result and queries all new updates with a null filter.
     */
    static Publisher queryNewUpdatesAfterCheck(final FavoritePresenter presenter, final Boolean b) {
        return presenter.store.queryNewUpdates((String)null);
    }

    /**
     * Refreshes the summary from the new-updates cursor, then queries favorites with the saved
     * sort, the group-by-sources flag, a null third argument and newUpdatesOnly. Each resulting
     * cursor is mapped through FavoritesCursorMapper.
     */
    static Publisher queryFavoritesWithUpdates(final FavoritePresenter presenter, final Cursor cursor) {
        presenter.updateSummary.update(cursor);
        final Flowable favorites = presenter.store.queryFavorites(AppPreferences.getInstance().getFavoritesSortBy(), AppPreferences.getInstance().prefs.getBoolean("favorites-group-by-sources"), null, presenter.newUpdatesOnly);
        final FavoritesCursorMapper favoritesCursorMapper = new FavoritesCursorMapper(presenter);
        ObjectHelper.requireNonNull(favoritesCursorMapper, "mapper is null");
        final Flowable mapped = new FlowableMap<>(favorites, favoritesCursorMapper);
        final Function onAssembly = RxJavaPlugins.getOnFlowableAssembly();
        return onAssembly != null ? (Flowable)RxJavaPlugins.onAssembly(mapped) : mapped;
    }

    /**
     * onLoadFinished runs on the fragment for a loaded group and, below, for a failure alike, so
     * the loading state ends either way.
     */
    static void onItemsLoaded(final FavoritePresenter presenter, final CursorGroup group) {
        ((FavoriteFragment)presenter.getHost()).onLoadFinished();
    }

    static void onItemsLoadFailed(final FavoritePresenter presenter, final Throwable e) {
        ((FavoriteFragment)presenter.getHost()).onLoadFinished();
    }

    /**
     * A null cursor gives a null group; any other cursor is wrapped with the presenter's mapper
     * and item listener, as FavoriteCursorMapper does.
     */
    static CursorGroup toCursorGroup(final FavoritePresenter presenter, final Cursor cursor) {
        CursorGroup group;
        if (cursor == null) {
            group = null;
        }
        else {
            final FavoriteUpdateMapper mapper = presenter.mapper;
            final SourceCursorAdapter.ItemListener listener = presenter.itemListener;
            final SourceCursorAdapter adapter = new SourceCursorAdapter<>(cursor, mapper, listener);
            group = new CursorGroup(adapter);
        }
        return group;
    }
    
    /**
     * Full-span header of type 2 that holds the number of new-update rows and the last sync time
     * read from the first row.
     */
    public static final class UpdateSummary extends HeaderItem
    {
        public long lastSync;
        public int count;
        
        UpdateSummary() {
            super(true, 2, null);
        }
        
        /**
         * Example: a cursor with 3 rows sets count to 3, moves to row 0 and reads last_sync from
         * it. An empty cursor sets count to 0 and leaves lastSync at its previous value.
         */
        final void update(final Cursor cursor) {
            this.count = cursor.getCount();
            if (this.count > 0) {
                cursor.moveToPosition(0);
                this.lastSync = cursor.getLong(cursor.getColumnIndex("last_sync"));
            }
        }
    }

    /**
     * Exposes super.refresh to the static refreshWithNewUpdates, which cannot call super itself.
     */
    private void superRefresh(final boolean b) {
        super.refresh(b);
    }
}
