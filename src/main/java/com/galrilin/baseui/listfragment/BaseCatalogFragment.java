/*
 * Shows a sectioned, paged catalog in a grid RecyclerView, switching between the list, a loading
 * spinner, an error view and an empty view. onCreate builds the adapter from the subclass, and
 * onCreateView wires up the grid, its spacing and the scroll listener. onResume then starts the
 * first-page load, which merges new group items with the current ones before a second load fetches
 * the page to show. showResults and showError choose which view is visible through
 * setVisibleViews, which indexes into viewSuppliers. lastTopPos and lastTopOffset carry a scroll
 * position across configuration changes and saved state, and are applied after the next non-empty
 * result.
 */
package com.galrilin.baseui.listfragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zalsavel.fastscrollrecyclerview.FastScrollRecyclerView;
import com.zalsavel.fastscrollrecyclerview.FastScrollView;
import com.galrilin.baseui.BaseFragment;
import com.galrilin.baseui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import zalsavel.CatalogItem;
import zalsavel.CatalogAdapter;
import zalsavel.CatalogResult;
import zalsavel.CatalogView;
import zalsavel.DownloadTarget;
import zalsavel.ItemsResult;
import zalsavel.AttrUtils;
import zalsavel.Logger;
import zalsavel.MangaGroupItem;
import zalsavel.ScreenUtils;
import zalsavel.SectionList;
import zalsavel.SpaceItemDecoration;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Subclasses supply the layout, adapter, span count, cache size and three data sources. The layout
 * must contain the ids that onCreateView looks up, plus the error and empty-state stubs.
 */
@Deprecated
public abstract class BaseCatalogFragment extends BaseFragment implements CatalogView {

    /**
     * Reads a view field when it is called, so the list built at construction sees views assigned
     * later by onCreateView or by stub inflation.
     */
    public interface ViewSupplier<T> {
        T get();
    }

    private static final Logger log = Logger.builder().tag("CATALOG").build();

    /**
     * Package-private so the scroll listener can hide it; each use in this package checks it for
     * null first.
     */
    FrameLayout overlayView;
    FastScrollRecyclerView recyclerView;
    ProgressBar loadingView;
    /**
     * The error and empty views start null and are inflated from their stubs the first time they
     * are needed.
     */
    FrameLayout errorStateView;
    FrameLayout emptyStateView;
    FrameLayout footerView;
    FrameLayout bannerView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Lives from onCreate to onDestroy, across view recreation; the span lookup and scroll
     * listener read it directly.
     */
    CatalogAdapter adapter;
    /**
     * Set just before the first page's results are shown; onResume keeps starting the load until
     * then.
     */
    private AtomicBoolean initialLoadStarted = new AtomicBoolean();
    GridLayoutManager layoutManager;
    private SpaceItemDecoration itemDecoration;
    private int spanCount;
    private int pageIndex; //start with 0
    private boolean hasNextPage;

    /**
     * Order matters, because setVisibleViews takes indexes into this list: 0 is the recycler, 5
     * the error view and 6 the empty view.
     */
    private List<ViewSupplier<View>> viewSuppliers = Arrays.asList(
        () -> recyclerView,
        () -> overlayView,
        () -> loadingView,
        () -> footerView,
        () -> bannerView,
        () -> errorStateView,
        () -> emptyStateView
    );

    /**
     * A value of -1 means not yet computed; onCreateView fills it from ScreenUtils the first time.
     */
    private int columnCount = -1;

    /**
     * A value of -1 means no scroll position is pending; any value of 0 or more is applied after
     * the next non-empty result and then reset to -1.
     */
    private int lastTopPos = -1;
    /**
     * Pixel offset of the pending item's top, passed to scrollToPositionWithOffset along with
     * lastTopPos.
     */
    private int lastTopOffset = 0;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read in onViewStateRestored, so a recreated view scrolls
        // back to the same item.
        outState.putInt("last-top-pos", this.lastTopPos);
        outState.putInt("last-top-offset", this.lastTopOffset);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Without a bundle the fields keep their values; with one, a missing key reads as 0, which
        // scrolls to the top.
        if (savedInstanceState != null) {
            this.lastTopPos = savedInstanceState.getInt("last-top-pos");
            this.lastTopOffset = savedInstanceState.getInt("last-top-offset");
        }
    }

    /**
     * Group items from the last non-empty result. The first-page handler copies from here when
     * merging, and showResults replaces the list.
     */
    private List<MangaGroupItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = createAdapter();
        // The observer calls updateTopItem on each full data change, so the top section follows
        // adapter updates as well as scrolling.
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onDestroy() {
        // The observer is removed before the adapter is dropped, so the adapter holds no reference
        // back to this fragment.
        adapter.unregisterAdapterDataObserver(dataObserver);
        adapter = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        loadingView = (ProgressBar) view.findViewById(R.id.loading);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (FastScrollRecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setFastScrollView((FastScrollView) view.findViewById(R.id.fast_scroll_view));
        // Swipe refresh stays off while loading; startInitialLoad turns it off again each time it
        // runs.
        swipeRefreshLayout.setEnabled(false);

        if (this.columnCount < 0) {
            this.columnCount = ScreenUtils.getColumnCount(getContext());
        }

        // The pool limits are per view type; type -3 gets getSpanCount() times getViewCacheSize()
        // views, so 3 spans and a cache of 4 allow 12, while types -1, -2 and -4 get 3, 1 and 1.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(-3, getSpanCount() * getViewCacheSize());
        recyclerView.getRecycledViewPool().setMaxRecycledViews(-1, 3);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(-2, 1);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(-4, 1);
        recyclerView.setAdapter(adapter);

        FragmentActivity activity = getActivity();
        if (this.columnCount < 0) {
            this.columnCount = ScreenUtils.getColumnCount(getContext());
        }

        spanCount = getSpanCount();
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        // The lookup caps each item's span at this grid's span count.
        layoutManager.setSpanSizeLookup(new BaseCatalogFragment$2(this));
        itemDecoration = new SpaceItemDecoration();
        // Item spacing comes from a theme attribute, with a default dimension resource as
        // fallback.
        int space = (int) AttrUtils.resolveDimension(
            activity, R.attr.base_ui_catalog_item_space, R.dimen.default_catalog_item_space
        );
        itemDecoration.setup(spanCount, ScreenUtils.getColumnCount(getActivity()), space);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setLayoutManager(layoutManager);
        if (this.columnCount < 0) {
            this.columnCount = ScreenUtils.getColumnCount(getContext());
        }
        // The same type -3 limit is set again, this time from the stored spanCount.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(-3, spanCount * getViewCacheSize());

        // Reports the top section to onTopItemChanged as the user scrolls.
        recyclerView.addOnScrollListener(new BaseCatalogFragment$5(this));

        swipeRefreshLayout.setDistanceToTriggerSync((int) getResources().getDimension(R.dimen.swipe_refresh_distance));
        // Pulling to refresh only sets lastTopPos to 0, so the next shown result scrolls to the
        // top; this listener starts no load of its own.
        swipeRefreshLayout.setOnRefreshListener(
            () -> this.lastTopPos = 0
        );
        return view;
    }

    @Override
    public void onDestroyView() {
        if (adapter != null && adapter.sectionHolder != null) {
            // The section holder is unbound along with the view, while the adapter itself lives on
            // until onDestroy.
            adapter.sectionHolder.bind(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The load is bound to the fragment's life and ends at pause, so it starts again on each
        // resume until its first page has been shown.
        if (!initialLoadStarted.get()) {
            startInitialLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        RecyclerView recyclerView = this.recyclerView;
        // A position is recorded only when none is pending, so a restore from saved state or a
        // refresh is not overwritten.
        if (recyclerView != null && this.lastTopPos < 0){
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int index = layoutManager.findFirstCompletelyVisibleItemPosition();
            View topItem = layoutManager.findViewByPosition(index);
            if (topItem != null){
                this.lastTopPos = index;
                // The offset subtracts the item spacing, so an item whose top is at 40 px with 8
                // px spacing is stored as 32.
                this.lastTopOffset = (int) (
                    topItem.getTop() -
                    AttrUtils.resolveDimension(
                        getContext(),
                        R.attr.base_ui_catalog_item_space,
                        R.dimen.default_catalog_item_space
                    )
                );

            }
        }

        // Targets of the current section list, or null when no section list is bound.
        List<DownloadTarget> list = adapter.sectionHolder.sectionedList != null ?
                adapter.sectionHolder.sectionedList.targets :
                null;

        ScreenUtils.getColumnCount(getContext());
        int spanCount = getSpanCount();

        isContentEmpty(list, items);

        // Reloads the current page, then on the main thread reapplies spacing and the new span
        // count before showing it, so the grid takes the new configuration's columns.
        Observable<CatalogResult> contentSource = getPageSource();

        // Together these steps amount to
        // compose(getComposer()).subscribeOn(io).observeOn(mainThread); each step passes through
        // the assembly hook only when one is installed.
        Observable composed = Observable.wrap(ObjectHelper.requireNonNull(getComposer(), "composer is null").apply(contentSource));
        Scheduler subscribeScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
        Observable subscribed = new ObservableSubscribeOn<>(composed, subscribeScheduler);
        Function subscribeHook = RxJavaPlugins.getOnObservableAssembly();
        Observable hookedSubscribed = subscribeHook != null ? (Observable) RxJavaPlugins.onAssembly(subscribed) : subscribed;
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        Observable observed = new ObservableObserveOn<>(hookedSubscribed, observeScheduler, false, bufferSize);
        Function observeHook = RxJavaPlugins.getOnObservableAssembly();
        Observable hookedObserved = observeHook != null ? (Observable) RxJavaPlugins.onAssembly(observed) : observed;
        hookedObserved.subscribe(
            (Consumer<CatalogResult>) (catalogResult)->{
                int space = (int) AttrUtils.resolveDimension(getContext(), R.attr.base_ui_catalog_item_space, R.dimen.default_catalog_item_space);
                // spanCount here is the local value read from getSpanCount above, not the field
                // set in onCreateView.
                itemDecoration.setup(spanCount, ScreenUtils.getColumnCount(getActivity()), space);
                layoutManager.setSpanCount(spanCount);
                // Passing the current items means a non-empty result keeps the same group list.
                showResults(catalogResult, items);
            }, (Consumer<Throwable>) (error) -> showError(error), Functions.EMPTY_ACTION, Functions.emptyConsumer()
        );
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Multiplied by the span count to size the recycled-view pool for view type -3.
     */
    protected abstract int getViewCacheSize();

    protected abstract int getLayoutResId();

    protected abstract CatalogAdapter createAdapter();

    /**
     * May return null, which the page load treats as no targets; it is read with blockingFirst on
     * a computation thread.
     */
    protected abstract Observable<List<DownloadTarget>> getItemsSource();

    protected abstract Observable<ItemsResult> getFirstPageSource();

    /**
     * Used both after the first page and on configuration changes; only its first value is shown
     * after the first page.
     */
    protected abstract Observable<CatalogResult> getPageSource();
    /**
     * Read when the view is created and again on each configuration change.
     */
    protected abstract int getSpanCount();

    /** Binds each load to the fragment's life, so it ends with the matching lifecycle event. */
    protected ObservableTransformer getComposer() {
        return bindToLifecycle();
    }

    final void onTopItemChanged(DownloadTarget item) {
        if (overlayView != null) {
            throw new UnsupportedOperationException("Please implement this function before use");
        }
    }

    /** Loads the first page again; its result replaces the items shown when it says clear. */
    protected final void reload() {
        startInitialLoad();
    }

    /**
     * Shows the spinner and fetches the first page on an io thread, handling it on the main
     * thread. A non-null result is merged with items, then followed by a second load that reads
     * the items and page sources on a computation thread.
     */
    private void startInitialLoad() {
        swipeRefreshLayout.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        Observable<ItemsResult> firstPageSource = getFirstPageSource();
        Observable composed = Observable.wrap(ObjectHelper.requireNonNull(getComposer(), "composer is null").apply(firstPageSource));
        Scheduler subscribeScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
        Observable subscribed = new ObservableSubscribeOn<>(composed, subscribeScheduler);
        Function subscribeHook = RxJavaPlugins.getOnObservableAssembly();
        Observable hookedSubscribed = subscribeHook != null ? (Observable) RxJavaPlugins.onAssembly(subscribed) : subscribed;
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        Observable observed = new ObservableObserveOn<>(hookedSubscribed, observeScheduler, false, bufferSize);
        Function observeHook = RxJavaPlugins.getOnObservableAssembly();
        Observable hookedObserved = observeHook != null ? (Observable) RxJavaPlugins.onAssembly(observed) : observed;
        hookedObserved.subscribe((Consumer<ItemsResult>) (gr) -> {
            // All UI work is skipped when the fragment has no context or its activity is
            // finishing.
            boolean dead = getContext() == null || getActivity().isFinishing();

            if(!dead){

                swipeRefreshLayout.setEnabled(false);
                // This is the number of old items kept in the merge.
                int searchedPosition = items.size();
                if (gr == null) {
                    showError(new NullPointerException());
                } else {


                    // A clear result keeps none of the old items.
                    if (gr.clear) { //replace
                        searchedPosition = 0;
                    }

                    // Holds the kept old items plus at most one new group, since only the first
                    // element of gr.groups is taken.
                    List<MangaGroupItem> groupItemList = new ArrayList<>(searchedPosition + 1); //new group

                    // With items [A,B] and groups [C,D]: prepend gives [C,A,B], append gives
                    // [A,B,C], and clear gives [C] either way. A null groups list counts as empty.
                    if (gr.prepend) {
                        if ((gr.groups == null ? new ArrayList<MangaGroupItem>() : gr.groups).size() > 0) {
                            groupItemList.add((gr.groups == null ? new ArrayList<MangaGroupItem>() : gr.groups).get(0));
                        }
                        for (int i = 0; i < searchedPosition; i++) {
                            groupItemList.add(items.get(i));
                        }

                    } else {
                        for (int i = 0; i < searchedPosition; i++) {
                            groupItemList.add(items.get(i));
                        }
                        if ((gr.groups == null ? new ArrayList<MangaGroupItem>() : gr.groups).size() > 0) {
                            groupItemList.add((gr.groups == null ? new ArrayList<MangaGroupItem>() : gr.groups).get(0));
                        }
                    }
                    // lastPage true leaves hasNextPage false, and each handled first page advances
                    // pageIndex.
                    this.hasNextPage = !gr.lastPage;
                    this.pageIndex++;

                    // This body runs on the computation thread subscribed below, so both
                    // blockingFirst calls wait there and not on the main thread.
                    Observable<CatalogResult> source = Observable.create((e) -> {
                        Observable<List<DownloadTarget>> itemsSource = getItemsSource();
                        List<DownloadTarget> t = itemsSource != null ? itemsSource.blockingFirst() : null;

                        isContentEmpty(t, groupItemList);
                        CatalogResult pageSource = getPageSource().blockingFirst();
                        e.onNext(pageSource);
                    });

                    Observable pageComposed = Observable.wrap(ObjectHelper.requireNonNull(getComposer(), "composer is null").apply(source));
                    Scheduler pageSubscribeScheduler = Schedulers.computation();
                    ObjectHelper.requireNonNull(pageSubscribeScheduler, "scheduler is null");
                    Observable pageSubscribed = new ObservableSubscribeOn<>(pageComposed, pageSubscribeScheduler);
                    Function pageSubscribeHook = RxJavaPlugins.getOnObservableAssembly();
                    Observable pageHookedSubscribed = pageSubscribeHook != null ?
                            (Observable) RxJavaPlugins.onAssembly(pageSubscribed) :
                            pageSubscribed;
                    Scheduler pageObserveScheduler = AndroidSchedulers.mainThread();
                    int pageBufferSize = Observable.bufferSize();
                    ObjectHelper.requireNonNull(pageObserveScheduler, "scheduler is null");
                    ObjectHelper.verifyPositive(pageBufferSize, "bufferSize");
                    Observable pageObserved = new ObservableObserveOn<>(pageHookedSubscribed, pageObserveScheduler, false, pageBufferSize);
                    Function pageObserveHook = RxJavaPlugins.getOnObservableAssembly();
                    Observable pageHookedObserved = pageObserveHook != null ?
                            (Observable) RxJavaPlugins.onAssembly(pageObserved) :
                            pageObserved;
                    pageHookedObserved.subscribe(
                            (Consumer<CatalogResult>) (k) -> {
                                // The flag is set before showing, even if the result turns out
                                // empty, so later resumes load nothing more.
                                initialLoadStarted.set(true);
                                // On a non-empty result, groupItemList becomes the new items.
                                showResults(k, groupItemList);
                            },
                            (Consumer<Throwable>) (error) -> showError(error),
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer()
                    );

                }
            }
        }, (Consumer<Throwable>) (error) -> showError(error), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    private void showError(Throwable e) {

        // As with results, no view is touched once the fragment is detached or its activity is
        // finishing.
        boolean dead = getContext() == null || getActivity().isFinishing();

        if(!dead){

            loadingView.setVisibility(View.GONE);
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }

            // The error view replaces the list only when the adapter has nothing to show. With
            // items already present, the error is neither logged nor shown, and the list stays,
            // with only the spinners stopped.
            if (adapter == null || adapter.getItemCount() == 0) {

                log.error(e, "display error");

                if ((adapter == null || adapter.getItemCount() == 0) && errorStateView == null) {
                    errorStateView = (FrameLayout) findViewInStub(R.id.stub_error_state_view_container, R.id.error_state_view_container);
                }
                // Index 5 in viewSuppliers is errorStateView, so every other view is set to GONE.
                setVisibleViews(viewSuppliers, false, 5);
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }

    /**
     * Returns true only when the new list is null or empty and the old list is null, empty, or has
     * no group with a count above 0. For example, null with groups of counts [0,0] gives true,
     * [0,3] gives false, and any non-empty new list gives false.
     */
    private static boolean isContentEmpty(List<DownloadTarget> newList, List<MangaGroupItem> oldList){
        boolean result = false;
        if(newList == null || newList.isEmpty()){
            if(oldList == null || oldList.isEmpty()){
                result = true;
            }else{
                result = true;
                for(MangaGroupItem group: oldList){
                    if(group.getCount() > 0){
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    private void showResults(CatalogResult newList, List<MangaGroupItem> oldList) {
        boolean dead = getContext() == null || getActivity().isFinishing();

        if(!dead){
            // A null or empty result shows the empty view (index 6) and leaves the adapter and
            // items unchanged.
            if (newList == null || newList.size() == 0) {
                if ((adapter == null || adapter.getItemCount() == 0) && emptyStateView == null) {
                    emptyStateView = (FrameLayout) findViewInStub(R.id.stub_empty_state_view_container, R.id.empty_state_view_container);
                }
                setVisibleViews(viewSuppliers, false, 6);

                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            } else {
                adapter.setResult(newList);
                // Index 0 leaves only the recycler visible, hiding the overlay, spinner, footer,
                // banner, error and empty views.
                setVisibleViews(viewSuppliers, false, 0);
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView != null) {
                    // Posted with no delay, so the scroll restore runs on a later main-thread
                    // pass, after setResult has returned.
                    recyclerView.postDelayed(() -> {
                        // Clamps a stale position to the last item, so a saved 20 with 12 items
                        // becomes 11.
                        if (lastTopPos >= adapter.getItemCount()) {
                            lastTopPos = adapter.getItemCount() - 1;
                        }
                        layoutManager.scrollToPositionWithOffset(
                                lastTopPos, lastTopOffset
                        );
                        int position = lastTopPos;

                        // Reset so that the next configuration change can record a new position.
                        lastTopPos = -1;

                        // Reports the section of the item just above the restored one, looked up
                        // through that item's position in the section list.
                        if (position > 0) {
                            CatalogItem item = adapter.getItem(position - 1);
                            SectionList sectionList = adapter.sectionHolder.sectionedList;
                            CatalogItem catalogItem = sectionList != null ?
                                    sectionList.getItem(item.position) :
                                    null;

                            if (catalogItem != null) {
                                DownloadTarget group = (DownloadTarget) catalogItem.getData();
                                onTopItemChanged(group);
                            }
                        }
                    }, 0);
                }
                items = oldList;
            }
        }
    }

    /**
     * Makes visible the view whose index is the first visibilities argument, and sets every other
     * non-null view in the list to GONE; at least one argument is required. For example, passing 5
     * shows only errorStateView.
     */
    private void setVisibleViews(List<ViewSupplier<View>> views, boolean includeGone, int... visibilities) {
        Set<Integer> visibilitySet = new HashSet<>();
        {
            for (int i = 0; i <= 0; i++) {
                visibilitySet.add(visibilities[0]);
            }
        }
        for (int i = 0; i < views.size(); i++) {
            ViewSupplier<View> u = views.get(i);
            // Views that are not yet inflated or assigned return null and are skipped.
            if (u.get() != null){
                u.get().setVisibility(visibilitySet.contains(i) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Shows the overlay and reports the top section when the first visible item maps to an
     * existing section item; in every other case it hides the overlay.
     */
    protected final void updateTopItem() {
        int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();

        // findFirstVisibleItemPosition gives -1 when nothing is laid out, which this check also
        // catches.
        if (firstVisibleIndex < 0 || firstVisibleIndex >= adapter.getItemCount()) {
            if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
            }
            return;
        }

        CatalogItem item = adapter.getItem(firstVisibleIndex);
        SectionList sectionedList = adapter.sectionHolder.sectionedList;
        // A negative position marks an item outside any section, so the overlay is hidden.
        if (item.position >= 0 && sectionedList != null) {
            item = sectionedList.getItem(item.position);
            if (item == null) {
                if (overlayView != null) {
                    overlayView.setVisibility(View.GONE);
                }
                return;
            } else {
                if (overlayView != null) {
                    overlayView.setVisibility(View.VISIBLE);
                }
            }
            onTopItemChanged((DownloadTarget) item.getData());
        } else {
            if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the full onChanged notification refreshes the top item; the range callbacks keep
     * AdapterDataObserver's default empty bodies.
     */
    protected RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            super.onChanged();
            updateTopItem();
        }
    };
}
