/*
 * Runs a wallpaper grid that fetches pages through fetchWallpapers(skip, limit) and appends them
 * to one list, which the adapter shares by reference. A scroll listener asks for the next page
 * near the end, and refresh reloads from offset 0 with a limit covering what was shown. Tapping an
 * item copies the adapter's list into WallpaperHelper and opens WallpaperDetailActivity. While
 * started, the fragment takes sticky EventBus events that mark wallpapers unlocked or force a
 * reload after a login change. The user id recorded at the last page load lets a recreated view
 * discard a list fetched for a different user.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import android.support.v7.app.AlertDialog;
import zalsavel.ApiIOExceptionWrapper;
import zalsavel.AppComponents;
import zalsavel.BindableViewHolder;
import zalsavel.CounterResetRunnable;
import zalsavel.DialogHelper;
import zalsavel.BundleUtils;
import zalsavel.ErrorViewBinder;
import org.greenrobot.eventbus.EventBus;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.NetworkPolicy;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import zalsavel.RxComposerHolder;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.Subscribe;
import zalsavel.WallpaperAdapter;
import zalsavel.WallpaperCounter;
import zalsavel.WallpaperErrorConsumer;
import zalsavel.WallpaperListConsumer;
import zalsavel.WallpaperPage;
import zalsavel.WallpaperRefreshAction;
import zalsavel.WallpaperRefreshListener;
import zalsavel.WallpaperViewClickListener;


/**
 * A two-column, paged wallpaper grid. Subclasses supply the data source, adapter, location tag and
 * swipe setting. A fetch is started only when no other is in flight: isLoading is set here and
 * cleared in onPageLoaded, onPageLoadError and onLoadFinished, or by a refresh that cancels it.
 */
public abstract class BaseWallpaperListFragment extends BaseFragment implements BindableViewHolder.DataCallback {
    /**
     * Shared by the static page callbacks and onBind.
     */
    private static final Logger LOG = Logger.builder().tag("WALLPAPER").build();

    /**
     * A host activity may implement this to feed getExtra. Values are keyed by int.
     */
    public interface ExtraProvider {
        <T> T getValue(int key);

        void setValue(int key, Object value);
    }

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.error_view)
    ErrorView mErrorView;

    @Bind(R.id.empty_state_container)
    FrameLayout mEmptyStateContainer;

    @Bind(R.id.loading)
    ProgressBar mLoading;

    /**
     * Null means nothing has loaded or the list was discarded. Its size is the next skip, and
     * adapter.items points at this same instance.
     */
    List<Wallpaper> wallpapers;
    WallpaperAdapter adapter;
    /**
     * Gates scroll paging. It is cleared by an empty page, a short page or a user change.
     */
    boolean hasMore = true;
    // Default page size
    int pageSize = 100;
    /**
     * Stops a second fetch while one is running. The check and the set in loadPage are two
     * separate steps.
     */
    AtomicBoolean isLoading = new AtomicBoolean(false);
    private String cachedUserId;
    /**
     * The latest page subscription, kept so refresh can dispose it.
     */
    private Disposable pageLoad;

    protected int getLayoutResId() {
        return R.layout.frag_wallpaper_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);

        adapter = createAdapter();
        adapter.holderCallback = this;

        // Two spans, and DefaultSpanSizeLookup gives each item one span.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());


        boolean isRtl = AppComponents.instance.component.context().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        final int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.common_2dp);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Reads as (index%2==0)==isRtl. In LTR the even (left) items get 2dp on the right
                // and the odd ones 2dp on the left, which makes a 4dp centre gap with no outer
                // margin. RTL mirrors this.
                int index = parent.getChildLayoutPosition(view);
                if (index % 2 == 0 == isRtl) {
                    outRect.left = dimensionPixelSize;
                    outRect.right = 0;
                } else {
                    outRect.right = dimensionPixelSize;
                    outRect.left = 0;
                }

                // Only the first row gets a 4dp top margin, and every item gets 4dp below it.
                if (index < 2) {
                    outRect.top = dimensionPixelSize * 2;
                }
                outRect.bottom = dimensionPixelSize * 2;
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires within two positions of the end. With 100 items, a last visible position
                // of 98 loads more. Repeated scroll events are dropped by loadPage while a fetch
                // runs.
                int lastPosition = manager.findLastVisibleItemPosition();
                if (lastPosition >= adapter.getItemCount() - 2 && hasMore) {
                    loadPage(pageSize);
                }
            }
        });

        // Subclass hook, called after the grid is set up and before refresh settings and the first
        // load.
        onViewReady();

        mRefreshLayout.setEnabled(isSwipeEnabled());
        mRefreshLayout.setDistanceToTriggerSync((int) getResources().getDimension(R.dimen.swipe_refresh_distance));
        mRefreshLayout.setOnRefreshListener(new WallpaperRefreshListener(this));
        // With no cached id, the user counts as unchanged only if the current id is also null. A
        // cached "a" against a current null counts as changed.
        String userId = Injector.instance.component.repositoryManager().userSession.getUserId();
        boolean userNotChanged = true;
        if (cachedUserId == null) {
            userNotChanged = userId == null;
        } else {
            userNotChanged = cachedUserId.equals(userId);
        }
        // Dropping the list forces the refresh below rather than reusing another user's items.
        if (!userNotChanged) {
            wallpapers = null;
            hasMore = false;
        }
        // A list kept from an earlier view of this fragment instance is shown again without
        // fetching.
        if (wallpapers == null) {
            refresh();
        } else {
            adapter.items = wallpapers;
            adapter.showLoading = hasMore;
            adapter.notifyDataSetChanged();
            if (mErrorView != null) mErrorView.setVisibility(View.GONE);
            if (mEmptyStateContainer != null) mEmptyStateContainer.setVisibility(View.GONE);
        }

        if (mErrorView != null) {
            mErrorView.setOnTryAgainClickListener(new WallpaperViewClickListener(this));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on return, because items may have changed while stopped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky events are delivered as soon as the fragment registers, so a pending unlock or
        // login event is handled on each start.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        // The subclass cleanup runs while still registered, before unregistering.
        onStopCleanup();
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * The limit is the larger of pageSize and the current count. 250 shown reloads 250 from skip
     * 0, and 30 shown reloads 100.
     */
    public final void refresh() {
        int size = wallpapers == null ? pageSize : wallpapers.size();
        if (size < pageSize) {
            size = pageSize;
        }
        // A page load still running is cancelled, so its page cannot become the new list.
        // Clearing the list makes the next skip 0, and onPageLoaded starts a new list.
        if (isLoading.get() && pageLoad != null) {
            pageLoad.dispose();
            isLoading.set(false);
        }
        wallpapers = null;
        loadPage(size);
    }

    protected void loadPage(int limit) {

        // A call made while a fetch is in flight does nothing.
        if (!isLoading.get()) {
            isLoading.set(true);
            // The full-screen spinner appears only when the grid is empty. Otherwise the adapter's
            // loading flag covers it.
            if (adapter.getItemCount() == 0) mLoading.setVisibility(View.VISIBLE);
            mEmptyStateContainer.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);

            // After two full pages this is 200.
            int skip = wallpapers != null ? wallpapers.size() : 0;

            Observable<List<Wallpaper>> observable = fetchWallpapers(skip, limit);

            // The lifecycle composer is applied before the scheduler composer.
            observable = Observable.wrap(ObjectHelper.requireNonNull(this.<List<Wallpaper>>bindToLifecycle(), "composer is null").apply(observable));

            observable = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<List<Wallpaper>>applySchedulers(), "composer is null").apply(observable));

            // Results go to WallpaperListConsumer, errors to WallpaperErrorConsumer and completion
            // to WallpaperRefreshAction.
            pageLoad = observable.subscribe(new WallpaperListConsumer(this), new WallpaperErrorConsumer(this),
                    new WallpaperRefreshAction(this), Functions.emptyConsumer());
        }
    }

    /**
     * Marks the shown wallpapers among unlocked (by id) as unlocked, and shows them again.
     */
    protected void loadPage(List<Wallpaper> unlocked) {
        // Compares every shown item with every unlocked one. Flags are only ever set to true, and
        // a shown item with a null id is never matched.
        if (wallpapers == null || unlocked == null) {
            return;
        }
        for (Wallpaper shown : wallpapers) {
            for (Wallpaper wallpaper : unlocked) {
                if (shown.getId() != null && shown.getId().equals(wallpaper.getId())) {
                    shown.setUnlocked(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onWallpapersLoaded(List<Wallpaper> wallpapers) {

    }

    /**
     * Returning null means no empty state is ever shown.
     */
    protected View createEmptyView(ViewGroup parent) {
        return null;
    }

    /**
     * The cast to T is unchecked, so a stored value of another type throws ClassCastException at
     * the caller. A host that is not an ExtraProvider, or that returns null, yields defaultValue.
     */
    protected final <T> T getExtra(int key, T defaultValue) {
        T value = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof ExtraProvider) {
            value = ((ExtraProvider) activity).getValue(key);
        }
        return value != null ? value : defaultValue;
    }

    public final String getCachedUserId() {
        return cachedUserId;
    }

    public final void setCachedUserId(String cachedUserId) {
        this.cachedUserId = cachedUserId;
    }

    protected void onViewReady() {

    }

    protected void onStopCleanup() {

    }

    protected abstract String getLocation();
    protected abstract Observable<List<Wallpaper>> fetchWallpapers(int skip, int limit);
    protected abstract boolean isSwipeEnabled();
    protected abstract WallpaperAdapter createAdapter();

    @Override
    public final void onBind(Object item) {
        // The connection dialog also appears when the adapter or its items are missing, not only
        // when the device is offline.
        if (adapter == null || adapter.items == null || !NetworkPolicy.isConnected()) {
            AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(getContext());
            builder.setTitle(R.string.error_Connection_error);
            builder.setMessage(R.string.error_No_Internet_Connection_message);
            builder.setPositiveButton(R.string.common_Ok, null);
            builder.show();
        } else {
            // A copy is published, so later page appends do not change the list the detail screen
            // reads.
            List<Wallpaper> wallpapers = new ArrayList<Wallpaper>(adapter.items);

            Intent intent = new Intent(getActivity(), WallpaperDetailActivity.class);
            WallpaperHelper.getInstance().wallpapers = wallpapers;
            boolean fromTargeted = false;
            try {
                // Any failure reading the host's intent is logged and leaves fromTargeted false.
                fromTargeted = getActivity().getIntent().getBooleanExtra("targeted", false);
            } catch (Exception e) {
                LOG.warn("targeted error " + e, new Object[0]);
            }
            intent.putExtras(BundleUtils.of("id", ((Wallpaper) item).getId(), "location",
                    getLocation(), "targeted", fromTargeted));
            startActivity(intent);
        }
    }

    /**
     * Records the current user id for the next view creation. An empty page keeps the existing
     * list, stops paging, and shows the empty view only if nothing is loaded at all.
     */
    public static void onPageLoaded(BaseWallpaperListFragment fragment, List<Wallpaper> result) {
        fragment.cachedUserId = Injector.instance.component.repositoryManager().userSession.getUserId();
        fragment.mLoading.setVisibility(View.GONE);
        fragment.mRecyclerView.setVisibility(View.VISIBLE);

        if (result == null || result.size() == 0) {
            LOG.debug("No new data", new Object[0]);
            View emptyView = fragment.createEmptyView(fragment.mEmptyStateContainer);
            fragment.adapter.items = fragment.wallpapers;
            fragment.adapter.showLoading = false;
            fragment.adapter.notifyDataSetChanged();
            fragment.hasMore = false;
            if (emptyView != null) {
                // A view can have only one parent, and addView throws IllegalStateException
                // otherwise, so the empty view is first detached from any other container.
                if (emptyView.getParent() != fragment.mEmptyStateContainer) {
                    if (emptyView.getParent() != null) {
                        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                    }
                    fragment.mEmptyStateContainer.addView(emptyView);
                }
                boolean isEmpty = fragment.wallpapers == null || fragment.wallpapers.size() == 0;
                if (isEmpty) {
                    fragment.mEmptyStateContainer.setVisibility(View.VISIBLE);
                }
            }
        } else {
            LOG.debug("Number of item: %s", result.size());
            fragment.mEmptyStateContainer.setVisibility(View.GONE);
            // Paging continues only if the page came back with at least pageSize items. A short
            // page means the end.
            fragment.hasMore = result.size() >= fragment.pageSize;
            if (fragment.wallpapers == null) {
                fragment.wallpapers = new ArrayList<Wallpaper>();
            }
            fragment.wallpapers.addAll(result);
            fragment.adapter.items = fragment.wallpapers;
            fragment.adapter.showLoading = fragment.hasMore;
            fragment.adapter.notifyDataSetChanged();
        }
        // Cleared last, after the list and adapter are updated, so the next scroll can load again.
        fragment.isLoading.set(false);
        fragment.mRefreshLayout.setRefreshing(false);
    }

    @Subscribe(sticky = true)
    public void onUnlockWallpaper(WallpaperPage onWallpaperPageReceived) {
        // Each delivery bumps page. Once it reaches 3 or more, the sticky event is removed and no
        // longer redelivered on later registers.
        ++onWallpaperPageReceived.page;
        loadPage(onWallpaperPageReceived.wallpapers);
        if (onWallpaperPageReceived.page >= 3) {
            EventBus.getDefault().removeStickyEvent(onWallpaperPageReceived);
        }
    }

    @Subscribe(sticky = true)
    public void onLoginChanged(final WallpaperCounter counter) {
        // Reloads only when idle. The counter is handed to CounterResetRunnable 10 ms later on the
        // current thread's looper.
        if (!isLoading.get()) refresh();
        new Handler().postDelayed(new CounterResetRunnable(counter), 10);
    }

    /**
     * The error view appears only when the grid is empty, and otherwise loaded items stay visible.
     * Being offline wraps the cause in ApiIOExceptionWrapper around an IOException, so the two
     * cases reach ErrorViewBuilder as different types.
     */
    public static void onPageLoadError(BaseWallpaperListFragment fragment, Throwable throwable) {
        LOG.error(throwable, "Load data error");
        fragment.mRefreshLayout.setRefreshing(false);
        fragment.mLoading.setVisibility(View.GONE);
        if (fragment.adapter.getItemCount() == 0) {
            fragment.mErrorView.setVisibility(View.VISIBLE);

            Exception error = NetworkPolicy.isConnected()
                    ? new Exception(throwable) : new ApiIOExceptionWrapper(new IOException(throwable));

            new ErrorViewBinder.ErrorViewBuilder(fragment.getContext(), fragment.mErrorView, error).binder.show();
        }
        fragment.isLoading.set(false);
    }

    /**
     * Also clears isLoading and the refresh indicator, whichever callback arrives.
     */
    public static void onLoadFinished(BaseWallpaperListFragment fragment) {
        fragment.mRefreshLayout.setRefreshing(false);
        fragment.isLoading.set(false);
    }

    /**
     * The clicked view is ignored, and retry is a full refresh.
     */
    public static void onTryAgainClicked(final BaseWallpaperListFragment fragment, View v) {
        fragment.refresh();
    }

    /**
     * Removes the sticky WallpaperCounter so later registrations no longer receive it.
     */
    public static void postEvent(WallpaperCounter counter) {
        EventBus.getDefault().removeStickyEvent(counter);
    }
}
