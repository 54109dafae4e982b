package zalsavel;

import android.database.Cursor;
import android.database.StaleDataException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

/**
 * Loads a list of the user's favorites for a screen: the subclass queries the titles
 * (createItems), cuts them into sections (loadGroups) and names the rows above them; this class
 * puts the rows together (header rows, the list header, sections and titles) and hands them to the
 * screen. refresh loads again and, when asked, counts the new chapters first; a failed refresh
 * keeps the rows shown before.
 */
public abstract class FavoriteListPresenter implements HeaderPresenter.Callback, GroupSource.Callback {
    static final Logger LOG = Logger.builder().tag("FavoriteListPresenter").build();

    /** Logs load failures. */
    static final Consumer<Throwable> LOG_LOAD_ERROR = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable error) {
            logLoadError(error);
        }
    };

    private final PresenterConfig.Source<PresenterConfig.Options> source;
    public final NativeAdHandler nativeAdHandler;
    public final FavoriteStore store;
    /** Told of taps on the titles of the groups this presenter builds: the screen. */
    public final SourceCursorAdapter.ItemListener itemListener;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** The groups and sections shown last. */
    List<MangaGroupItem> items = new ArrayList<>();
    List<HeaderItem> headerItems = new ArrayList<>();
    /** True until the new chapters of the titles were counted for a list, once per run of the app. */
    private static volatile boolean updateCheckDue = true;
    /** Whether a list was shown yet. */
    private boolean shown;

    public FavoriteListPresenter(PresenterConfig.Source<PresenterConfig.Options> source, NativeAdHandler nativeAdHandler) {
        this.source = source;
        this.nativeAdHandler = nativeAdHandler;
        this.store = FavoriteStore.getInstance();
        this.itemListener = source;
    }

    // --- what the subclass provides ---

    /** Queries the titles, as one group. */
    public abstract Flowable<CursorGroup> createItems();

    /** The section headers of the groups, or null for none. */
    public abstract Flowable<List<HeaderItem>> loadGroups(List<MangaGroupItem> groups);

    /** The rows of the groups under their sections. */
    public abstract Flowable<GroupResult> createGroupedFlowable(List<MangaGroupItem> groups, List<HeaderItem> headers,
                                                                GroupSortConfig config, GroupSource.Callback callback, int columnCount);

    /** Stores the sort order chosen. */
    public abstract void setSortBy(int sortBy);

    /** Where native ads go in this list: the list's position in the native ad config. */
    public abstract DisplayToggleSettings getNativeAdConfig();

    // --- the screen ---

    public final Fragment getHost() {
        return (Fragment) source;
    }

    public final PresenterConfig.Source<PresenterConfig.Options> getView() {
        return source;
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Stops every load; the screen is going away. */
    public void destroy() {
        disposables.clear();
    }

    /** Whether the next load counts the new chapters of the titles first. */
    public final boolean shouldCheckForUpdates() {
        return updateCheckDue;
    }

    GroupSortConfig getSortConfig() {
        return new GroupSortConfig(AppPreferences.getInstance().prefs.getBoolean("favorites-group-by-sources"),
                AppPreferences.getInstance().getFavoritesSortBy());
    }

    // --- loading ---

    public void load() {
        addDisposable(createItems()
                .doOnError(LOG_LOAD_ERROR)
                .flatMap(new Function<CursorGroup, Flowable<GroupResult>>() {
                    @Override
                    public Flowable<GroupResult> apply(CursorGroup group) {
                        return buildResult(group.toList());
                    }
                })
                .compose(RxComposerHolder.<GroupResult>get())
                .subscribe(new Consumer<GroupResult>() {
                    @Override
                    public void accept(GroupResult result) {
                        show(result);
                    }
                }, new LoadErrorConsumer(this), Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
    }

    /**
     * Loads again. With checkUpdates, the new chapters of the titles are counted first and the
     * list follows (see onSyncResult).
     */
    public void refresh(boolean checkUpdates) {
        final List<MangaGroupItem> shownItems = items;
        final List<HeaderItem> shownHeaders = headerItems;
        if (checkUpdates) {
            addDisposable(store.checkUpdates()
                    .compose(RxComposerHolder.<Boolean>get())
                    .subscribe(new SyncResultConsumer(this, shownItems), new RefreshErrorConsumer(this),
                            Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
            return;
        }
        addDisposable(createItems()
                .retry(2, RecoverableErrorPredicate.INSTANCE)
                .doOnError(new RefreshErrorConsumer(this))
                .flatMap(new Function<CursorGroup, Flowable<GroupResult>>() {
                    @Override
                    public Flowable<GroupResult> apply(CursorGroup group) {
                        return buildResult(group.toList());
                    }
                })
                .compose(RxComposerHolder.<GroupResult>get())
                .subscribe(new Consumer<GroupResult>() {
                    @Override
                    public void accept(GroupResult result) {
                        show(result);
                    }
                }, new RefreshFailureConsumer(this, shownItems, shownHeaders), Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
    }

    /**
     * The rows above the list changed (e.g. the update summary): the list is shown again with the
     * groups it has.
     */
    public final void notifyHeaderChanged() {
        if (!shown) {
            // The list itself is still loading; it comes with the header rows as they are then.
            return;
        }
        addDisposable(Flowable.fromCallable(new GroupLoadCallable(this, items, headerItems))
                .compose(RxComposerHolder.get())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) {
                        show((GroupResult) result);
                    }
                }, LOG_LOAD_ERROR, Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
    }

    private Flowable<GroupResult> buildResult(final List<MangaGroupItem> groups) {
        Flowable<List<HeaderItem>> sections = loadGroups(groups);
        if (sections == null) {
            sections = Flowable.just(Collections.<HeaderItem>emptyList());
        }
        return sections
                .doOnNext(GroupsLoadedConsumer.INSTANCE)
                .flatMap(new Function<List<HeaderItem>, Flowable<GroupResult>>() {
                    @Override
                    public Flowable<GroupResult> apply(List<HeaderItem> headers) {
                        return Flowable.fromCallable(new GroupLoadCallable(FavoriteListPresenter.this, groups, headers))
                                .cast(GroupResult.class);
                    }
                });
    }

    void show(GroupResult result) {
        shown = true;
        // The rows of the groups shown before were all read when their list was built: their
        // cursors are done with.
        for (MangaGroupItem group : items) {
            if (group instanceof SourceCursorAdapter && !result.groups.contains(group)) {
                ((SourceCursorAdapter<?>) group).cursor.close();
            }
        }
        items = result.groups;
        source.showResult(result);
    }

    // --- header rows ---

    @Override
    public void onSortClick() {
        if (source instanceof SortSelector) {
            ((SortSelector) source).showSortDialog();
        }
    }

    /**
     * Taps on a title go to the screen; section headers do nothing.
     */
    @Override
    public void onRowClick(Object row, int position) {
        if (row instanceof RecyclerItem) {
            itemListener.onItemClick(row, position);
        }
    }

    // --- selection ---

    /**
     * The ids of the favorites of the cursor that the selection takes.
     */
    public List<Integer> mapSelection(FavoriteSelection.SelectionPredicate selection, Cursor cursor) {
        List<Integer> ids = new ArrayList<>();
        FavoriteUpdateMapper mapper = new FavoriteUpdateMapper();
        mapper.bindColumns(cursor);
        try {
            for (int i = 0; cursor.moveToPosition(i); i++) {
                RecyclerItem item = (RecyclerItem) mapper.mapRow(cursor);
                if (selection.test(item)) {
                    ids.add(item.getId());
                }
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    // --- the stream steps (see the forwarders named after them) ---

    /**
     * Puts the rows together: header rows, the list header (when there are titles) and the
     * sections with their titles.
     */
    static GroupResult buildGroups(FavoriteListPresenter presenter, List<MangaGroupItem> groups, List<HeaderItem> headers) {
        GroupResult grouped = presenter.createGroupedFlowable(groups, headers, presenter.getSortConfig(), presenter,
                presenter.source.getOptions().getColumnCount()).blockingFirst();
        List<Object> rows = new ArrayList<>();
        List<HeaderItem> displayItems = presenter.buildDisplayItems(groups);
        if (displayItems != null) {
            rows.addAll(displayItems);
        }
        if (grouped.count > 0) {
            rows.add(presenter.createHeaderInfo(grouped.count));
        }
        grouped.rows.addAll(0, rows);
        presenter.insertAds(grouped.rows);
        presenter.headerItems = headers;
        return grouped;
    }

    /**
     * Puts a native ad of the presenter's handler after the titles the list's ad config names: the
     * first after first_line_to_show titles, then one every lines_to_show titles (none more when
     * that is not a number). Premium and licensed users get none, nor does a list without a
     * handler. A place with no ad ready gets none; the next place tries again.
     */
    void insertAds(List<Object> rows) {
        // Premium: the "premium-version" flag or an active subscription (as Workspace.isPremium and
        // isLicensed tell).
        if (nativeAdHandler == null || AppConfigManager.getInstance().config.getBoolean2("premium-version")
                || AppConfigManager.isSubscriptionActive()) {
            return;
        }
        DisplayToggleSettings config;
        try {
            config = getNativeAdConfig();
        } catch (Exception e) {
            LOG.error(e, "favorite native ad config");
            return;
        }
        if (config == null || !config.enabled || config.display == null) {
            return;
        }
        int first = config.display.firstLineToShow;
        int interval;
        try {
            interval = Integer.parseInt(config.display.linesToShow.trim());
        } catch (RuntimeException e) {
            interval = 0;
        }
        int titles = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (!(rows.get(i) instanceof RecyclerItem)) {
                continue;
            }
            titles++;
            if (titles == first || (interval > 0 && titles > first && (titles - first) % interval == 0)) {
                AdViewItem ad = nativeAdHandler.getAdViewItem(false);
                if (ad != null && !ad.isEmpty()) {
                    rows.add(++i, ad);
                }
            }
        }
    }

    /**
     * A new cursor of the same titles: it replaces the first group, the sections stay.
     */
    static GroupResult queryGroups(FavoriteListPresenter presenter, List<MangaGroupItem> groups, List<HeaderItem> headers, Cursor cursor) {
        List<MangaGroupItem> updated = new ArrayList<>(groups);
        SourceCursorAdapter<RecyclerItem> group = new SourceCursorAdapter<>(cursor, new FavoriteUpdateMapper(), presenter.itemListener);
        if (updated.isEmpty()) {
            updated.add(group);
        } else {
            updated.set(0, group);
        }
        return buildGroups(presenter, updated, headers);
    }

    /**
     * The new chapters were counted: the list is loaded again to show them.
     */
    static void onSyncResult(FavoriteListPresenter presenter, List<MangaGroupItem> shownItems, Boolean changed) {
        LOG.d("new chapters counted for %d groups, changed: %s", shownItems.size(), changed);
        onUpdatesChecked(changed);
        presenter.refresh(false);
    }

    /** The new chapters were counted: no later load of this run counts them again. */
    static void onUpdatesChecked(Boolean changed) {
        updateCheckDue = false;
    }

    static void handleError(FavoriteListPresenter presenter, Throwable error) {
        LOG.error(error, "Failed to refresh favorites!");
    }

    /**
     * A refresh failed: the rows shown before are shown again.
     */
    static void onRefreshError(FavoriteListPresenter presenter, List<MangaGroupItem> shownItems, List<HeaderItem> shownHeaders, Throwable error) {
        presenter.show(buildGroups(presenter, shownItems, shownHeaders));
    }

    /**
     * The database was busy or its data changed under the cursor: worth a second try.
     */
    static boolean isRecoverable(Throwable error) {
        return error instanceof SQLiteDatabaseLockedException || error instanceof StaleDataException;
    }

    static void logLoadError(Throwable error) {
        LOG.error(error, "Failed to load favorites!");
    }

    static void onGroupsLoaded(List sections) {
        LOG.d("favorites cut into %d sections", sections.size());
    }

    static void onLoadFailed(FavoriteListPresenter presenter, Throwable error) {
        presenter.source.showLoadError(error);
    }
}
