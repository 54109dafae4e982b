/*
 * Shows the favorites in a grid whose rows come from FavoritePresenter as a GroupResult.
 * showResult hands that result to the adapter and applies its column count, while a load error or
 * a finished load only stops the spinners. After the view exists, the fragment subscribes to sync,
 * favorite and marker events from EventHub and starts the first load. Those events, the sort
 * dialog, the group toggle, the edit dialog's callbacks and a return from the new-updates screen
 * each end in presenter.refresh(false). A long press removes one title straight through
 * FavoriteStore and reports the outcome through Callbacks.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.internal.functions.Functions;
import zalsavel.AdViewItem;
import zalsavel.AppPreferences;
import zalsavel.DialogHelper;
import zalsavel.DownloadTarget;
import zalsavel.EventHub;
import zalsavel.FavoriteActions;
import zalsavel.EditFavoriteConfirmListener;
import zalsavel.FavoriteCallbackConsumer;
import zalsavel.FavoriteConfirmListener;
import zalsavel.FavoriteErrorConsumer;
import zalsavel.PromotionCoupon;
import zalsavel.FavoriteErrorLogger;
import zalsavel.FavoriteErrorObserver;
import zalsavel.FavoriteEvent;
import zalsavel.FavoriteListObserver;
import zalsavel.FavoriteLoadErrorConsumer;
import zalsavel.FavoritePresenter;
import zalsavel.FavoriteRefreshConsumer;
import zalsavel.FavoriteSortSelectionListener;
import zalsavel.FavoriteStore;
import zalsavel.FavoriteUpdateObserver;
import zalsavel.GroupResult;
import zalsavel.HeaderInfo;
import zalsavel.Logger;
import zalsavel.NewUpdatesOpenListener;
import zalsavel.ObservableMarker;
import zalsavel.PresenterConfig;
import zalsavel.PromotionPrompt;
import zalsavel.RecyclerItem;
import zalsavel.RxComposerHolder;
import zalsavel.SortSelector;
import zalsavel.SyncCompletedEvent;
import zalsavel.SyncEvent;

/**
 * The Favorites tab: the user's favorite titles in a grid, by source when asked, sorted as chosen,
 * under a summary of the titles with new chapters. Pull to refresh counts the new chapters again.
 * The edit menu removes favorites; a long press removes one.
 */
public class FavoriteFragment extends BaseFragment implements PresenterConfig.Source<PresenterConfig.Options>,
        PresenterConfig.Options, FavoriteActions.ActionCallbacks, SortSelector {
    protected static final Logger LOGGER = Logger.builder().tag("FavoriteFragment").build();

    /** Request code of the new updates screen. */
    static final int REQUEST_NEW_UPDATES = 20;

    /** Whether this screen lists only the titles with new chapters. */
    protected boolean newUpdatesOnly;

    public SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    View emptyView;
    View loadingView;
    FavoriteAdapter adapter;
    GridLayoutManager layoutManager;
    protected FavoritePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Built here from newUpdatesOnly, so a subclass has to set that flag before this onCreate
        // runs; a later change never reaches the presenter.
        presenter = createPresenter();
    }

    protected FavoritePresenter createPresenter() {
        return new FavoritePresenter(this, NativeAdHandler.getCommonInstance(), newUpdatesOnly);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_frag_favorite, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        loadingView = view.findViewById(R.id.loading);
        adapter = new FavoriteAdapter(this);
        // This is only the first column count; each result replaces it with its own columnCount in
        // showResult.
        layoutManager = new GridLayoutManager(getContext(), getColumnCount());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title takes one cell; every other row spans the whole grid width. Example:
                // with 4 columns a section header takes all 4 cells.
                return adapter.isFullSpan(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture is the only caller passing true; every other refresh in this
                // class passes false.
                presenter.refresh(true);
            }
        });
        // Stays visible until showResult, showLoadError or onLoadFinished hides it.
        loadingView.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each of the three subscriptions is tied to the fragment's lifecycle and switched through
        // applySchedulers before its handler runs.
        EventHub.getDefault().observe(SyncEvent.class)
                .compose(this.<SyncEvent>bindToLifecycle())
                .compose(RxComposerHolder.<SyncEvent>applySchedulers())
                .subscribe(new FavoriteListObserver(this), FavoriteErrorObserver.INSTANCE);
        EventHub.getDefault().observe(FavoriteEvent.class)
                .compose(this.<FavoriteEvent>bindToLifecycle())
                .compose(RxComposerHolder.<FavoriteEvent>applySchedulers())
                .subscribe(new FavoriteRefreshConsumer(this), FavoriteErrorLogger.INSTANCE);
        EventHub.getDefault().observe(ObservableMarker.class)
                .compose(this.<ObservableMarker>bindToLifecycle())
                .compose(RxComposerHolder.<ObservableMarker>applySchedulers())
                .subscribe(new FavoriteUpdateObserver(this), FavoriteErrorLogger.INSTANCE);
        // Starts the first load; its answer comes back through showResult or showLoadError.
        presenter.load();
    }

    @Override
    public void onDestroyView() {
        // The presenter lives as long as the fragment but is destroyed with each view; a new view
        // calls load on it again in onViewCreated.
        presenter.destroy();
        super.onDestroyView();
    }

    // --- PresenterConfig ---

    @Override
    public PresenterConfig.Options getOptions() {
        // The fragment serves as its own options object.
        return this;
    }

    /** About 110dp per title column, at least 3. */
    @Override
    public int getColumnCount() {
        // Without a context, as when the fragment is detached, the minimum of 3 is returned.
        Context context = getContext();
        if (context == null) {
            return 3;
        }
        float widthDp = context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density;
        // Example: a 411dp wide screen gives 411 / 110 = 3.7, cut to 3; an 800dp screen gives 7.
        return Math.max(3, (int) (widthDp / 110));
    }

    @Override
    public void showResult(GroupResult result) {
        // Results can arrive after the view is gone; then no view is touched.
        if (getView() == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        // The result's column count replaces the one set in onCreateView.
        layoutManager.setSpanCount(result.columnCount);
        adapter.setResult(result);
        // The empty view is shown only when result.count is 0.
        emptyView.setVisibility(result.count == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadError(Throwable error) {
        // Logged before the view check, so the error is recorded even after the view is gone.
        onLoadError(error);
        if (getView() == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        // The toast needs a BaseActivity host; with any other activity, or none, no toast is
        // shown.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToast(R.string.favorite_load_failed);
        }
    }

    /** The list finished loading: the spinners stop. */
    public void onLoadFinished() {
        if (getView() == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /** Opens the info screen of the title tapped. */
    @Override
    public void onItemClick(Object item, int position) {
        RecyclerItem title = (RecyclerItem) item;
        Intent intent = new Intent();
        // The info screen is named by a string, so a wrong or absent class only shows up at run
        // time, as the ActivityNotFoundException caught below.
        intent.setClassName(getContext(), "com.zalsavel.mangarock.android.manga_info.MangaInfoActivity");
        intent.putExtra("manga_id", title.getId());
        intent.putExtra("location-tracking", "favorites");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The error is only logged, so the tap then does nothing.
            LOGGER.error(e, "No title info screen");
        }
    }

    /** A long press takes the title out of the favorites. */
    void onItemLongClick(RecyclerItem item) {
        // Both consumers get the same Callbacks, which hold the fragment and the item for
        // whichever outcome arrives.
        Callbacks callbacks = new Callbacks(this, item);
        // The request is tied to the fragment's lifecycle, and the last argument requests every
        // item from the stream at once.
        FavoriteStore.getInstance().setFavorite(item.getId(), false)
                .compose(this.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applySchedulers())
                .subscribe(new FavoriteCallbackConsumer(callbacks), new FavoriteErrorConsumer(callbacks),
                        Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
    }

    /** Opens a screen whose result comes back here under requestCode. */
    public void openForResult(int requestCode, Class<?> activityClass, Serializable... extras) {
        Intent intent = new Intent(getContext(), activityClass);
        // extras are read as key, value pairs, with each key turned into a String; a trailing
        // unpaired element is ignored. Example: ("id", 5, "x") puts only id=5.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(String.valueOf(extras[i]), extras[i + 1]);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the new-updates screen reloads the list, whatever its result code.
        if (requestCode == REQUEST_NEW_UPDATES) {
            presenter.refresh(false);
        }
    }

    /** The edit dialog reports to this screen, also once it is made again after a restart. */
    @Override
    public void onAttachFragment(Fragment child) {
        super.onAttachFragment(child);
        // Runs on every attach, including the one for a dialog the framework restores, whose
        // listeners are plain fields and came back null.
        if (child instanceof EditFavoriteDialogFragment) {
            attachEditDialog((EditFavoriteDialogFragment) child);
        }
    }

    protected EditFavoriteDialogFragment createEditDialog(List<RecyclerItem> titles) {
        return EditFavoriteDialogFragment.newInstance(titles);
    }

    /**
     * Overridable. listener handles Remove with checked ids, and closeListener handles every other
     * close; both are set each time the dialog attaches.
     */
    protected void attachEditDialog(EditFavoriteDialogFragment dialog) {
        dialog.listener = new EditFavoriteConfirmListener(this, dialog);
        dialog.closeListener = new FavoriteConfirmListener(this);
    }

    // --- menu ---

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.v3_menu_favorite, menu);
        MenuItem group = menu.findItem(R.id.action_group_by_sources);
        // The check mark mirrors the stored preference each time the menu is built.
        group.setChecked(AppPreferences.getInstance().prefs.getBoolean("favorites-group-by-sources"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_edit) {
            // The dialog gets the titles now shown, or an empty list before the first result. It
            // is shown in the child fragment manager so that onAttachFragment sees it.
            createEditDialog(adapter.getTitles()).show(getChildFragmentManager(), "EditFavoriteDialog");
            return true;
        }
        if (id == R.id.action_sort) {
            showSortDialog();
            return true;
        }
        if (id == R.id.action_group_by_sources) {
            // Flips the current check mark, stores the new value and reloads, so the grouping
            // takes effect at once.
            boolean group = !item.isChecked();
            item.setChecked(group);
            AppPreferences.getInstance().prefs.putBoolean("favorites-group-by-sources", group);
            presenter.refresh(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showSortDialog() {
        // The offered sort choices and the stored current one are passed in; the pick comes back
        // through createSortListener.
        DialogHelper.showFavoriteSortByDialog(getContext(), Arrays.asList(0, 2, 3),
                AppPreferences.getInstance().getFavoritesSortBy(), createSortListener());
    }

    protected SortSelector.SortSelectionListener createSortListener() {
        return new FavoriteSortSelectionListener(this);
    }

    // --- FavoriteActions.ActionCallbacks: removal of the titles checked in the edit dialog ---

    @Override
    public void onSuccess() {
        // Reloading lets the removed titles leave the grid.
        showHud(R.string.hud_removed_to_favorites);
        presenter.refresh(false);
    }

    @Override
    public void onError() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToast(R.string.toast_cannot_save_favorite_manga);
        }
    }

    void showHud(int textRes) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A stored theme value of 1 picks the dark icon; any other value, including the default 0,
        // picks the light one.
        int icon = AppPreferences.getInt("app-theme-config-value", 0) == 1
                ? R.drawable.v3_vector_ic_removed_from_favorite_dark : R.drawable.v3_vector_ic_removed_from_favorite_light;
        showHud(ContextCompat.getDrawable(activity, icon), activity.getString(textRes), 1500, false);
    }

    // --- forwarded from the stream and dialog listeners ---

    /** A favorite changed somewhere in the app. */
    public static void onEvent(FavoriteFragment fragment, Object event) {
        // Any favorite event reloads the list, whatever it carries.
        fragment.presenter.refresh(false);
    }

    /** The library's data changed (e.g. titles were updated). */
    public static void onMarkerChanged(FavoriteFragment fragment, ObservableMarker marker) {
        fragment.presenter.refresh(false);
    }

    /** A sync of the library finished: its favorites may have changed. */
    public static void onSyncEvent(FavoriteFragment fragment, SyncEvent event) {
        // Every other kind of SyncEvent leaves the list alone.
        if (event instanceof SyncCompletedEvent) {
            fragment.presenter.refresh(false);
        }
    }

    /** The edit dialog closed without removing anything: the list is shown as it is now. */
    public static void onDialogConfirmed(FavoriteFragment fragment) {
        fragment.presenter.refresh(false);
    }

    /** The titles checked in the edit dialog are taken out of the favorites. */
    public static void onEditDialogConfirmed(FavoriteFragment fragment, EditFavoriteDialogFragment dialog) {
        List<Integer> ids = dialog.getSelectedIds();
        // onDialogButtonClick already sends an empty selection to closeListener; this check also
        // keeps removeItems from ever getting an empty list.
        if (!ids.isEmpty()) {
            fragment.presenter.removeItems(ids);
        }
    }

    /** Stores the order picked and loads the list in it. */
    public static void onSortSelected(FavoriteFragment fragment, int sortBy) {
        // The order is stored first, so the reload that follows uses it.
        fragment.presenter.setSortBy(sortBy);
        fragment.presenter.refresh(false);
    }

    public static void onError(Throwable error) {
        LOGGER.error(error, "Failed to observe favorite changes!");
    }

    public static void onSyncError(Throwable error) {
        LOGGER.error(error, "Failed to observe sync events!");
    }

    public static void onLoadError(Throwable error) {
        LOGGER.error(error, "Failed to load favorites!");
    }

    /**
     * Outcome of taking one title out of the favorites.
     */
    public static final class Callbacks {
        final FavoriteFragment fragment;
        final RecyclerItem item;

        Callbacks(FavoriteFragment fragment, RecyclerItem item) {
            this.fragment = fragment;
            this.item = item;
        }

        public static void onResult(Callbacks callbacks, Boolean isFavorite) {
            // The removal is broadcast with the title's id before the cloud copy is updated and
            // the HUD is shown.
            EventHub.getDefault().post(new zalsavel.FavoriteRemovedEvent(callbacks.item.getId()));
            // as the title page's toggle: the title leaves the cloud too
            zalsavel.LocalChapterStore.getFavoriteSyncManager().updateSingleFavorite(false, callbacks.item.getId());
            callbacks.fragment.showHud(R.string.hud_removed_to_favorites);
        }

        public static void onError(Callbacks callbacks, Throwable error) {
            LOGGER.error(error, "Failed to remove favorite %d!", callbacks.item.getId());
            // The user sees the same toast as for a failed edit-dialog removal.
            callbacks.fragment.onError();
        }
    }

    /**
     * A row of the list: a title, a section header, the list header, the update summary, or the
     * promotion.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        /** The screen, which opens what the row's taps ask for. */
        public final FavoriteFragment host;
        /**
         * These may be null: they are looked up in whatever layout the row inflated, and the ad
         * row's bare FrameLayout holds none of them.
         */
        final TextView text1;
        final TextView text2;
        final TextView badge;

        Holder(FavoriteFragment host, View itemView) {
            super(itemView);
            this.host = host;
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
            badge = (TextView) itemView.findViewById(R.id.badge);
        }
    }

    /**
     * The rows of the presenter's result.
     */
    static final class FavoriteAdapter extends RecyclerView.Adapter<Holder> {
        static final int TYPE_TITLE = 0;
        static final int TYPE_SECTION = 1;
        static final int TYPE_HEADER_INFO = 3;
        static final int TYPE_AD = 8;
        /** The native ad layout of list rows (NativeAdViewFactory's item list style). */
        static final int AD_LAYOUT_ITEM_LIST = 7;

        final FavoriteFragment fragment;
        /**
         * Null until the first result; getItemCount then reports 0, so no row is read.
         */
        GroupResult result;

        FavoriteAdapter(FavoriteFragment fragment) {
            this.fragment = fragment;
        }

        void setResult(GroupResult result) {
            this.result = result;
            // A full refresh, because the whole row list is replaced.
            notifyDataSetChanged();
        }

        Object getRow(int position) {
            return result.rows.get(position);
        }

        ArrayList<RecyclerItem> getTitles() {
            ArrayList<RecyclerItem> titles = new ArrayList<>();
            // Before the first result the list is empty.
            if (result != null) {
                for (Object row : result.rows) {
                    if (row instanceof RecyclerItem) {
                        titles.add((RecyclerItem) row);
                    }
                }
            }
            return titles;
        }

        boolean isFullSpan(int position) {
            // Every row that is not a title spans the grid's full width.
            return !(getRow(position) instanceof RecyclerItem);
        }

        @Override
        public int getItemCount() {
            return result == null ? 0 : result.rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object row = getRow(position);
            if (row instanceof RecyclerItem) {
                return TYPE_TITLE;
            }
            if (row instanceof HeaderInfo) {
                return TYPE_HEADER_INFO;
            }
            if (row instanceof AdViewItem) {
                return TYPE_AD;
            }
            if (row instanceof FavoritePresenter.UpdateSummary) {
                // The summary and the promotion item are read as DownloadTarget, so their type
                // field picks the layout in onCreateViewHolder.
                return ((DownloadTarget) row).type;
            }
            if (row instanceof PromotionPrompt.Item) {
                return ((DownloadTarget) row).type;
            }
            // A DownloadTarget of type 0 would collide with TYPE_TITLE, so it falls through to a
            // section header.
            if (row instanceof DownloadTarget && ((DownloadTarget) row).type != 0) {
                return ((DownloadTarget) row).type;
            }
            return TYPE_SECTION;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Ad rows get an empty FrameLayout, and the ad's own view is put into it at bind time.
            if (viewType == TYPE_AD) {
                // The ad brings its own view; the row holds it.
                FrameLayout container = new FrameLayout(parent.getContext());
                container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new Holder(fragment, container);
            }
            int layout;
            switch (viewType) {
                case TYPE_TITLE:
                    layout = R.layout.v3_item_favorite_manga;
                    break;
                case TYPE_HEADER_INFO:
                    layout = R.layout.v3_item_list_header;
                    break;
                case 2:
                    layout = R.layout.v3_item_favorite_update_summary;
                    break;
                case 6:
                    layout = R.layout.v3_item_favorite_promotion;
                    break;
                case 7:
                    layout = R.layout.v3_item_divider;
                    break;
                // TYPE_SECTION and any type not listed use the section header layout.
                default:
                    layout = R.layout.v3_item_section_header;
                    break;
            }
            Holder holder = new Holder(fragment, inflater.inflate(layout, parent, false));
            // Only the type-2 row opens something on tap. Its listener is set once here because it
            // needs only the holder, not the bound row.
            if (viewType == 2) {
                holder.itemView.setOnClickListener(new NewUpdatesOpenListener(holder));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            final Object row = getRow(position);
            Context context = holder.itemView.getContext();
            if (row instanceof RecyclerItem) {
                final RecyclerItem item = (RecyclerItem) row;
                holder.text1.setText(item.getName());
                holder.text2.setText(item.getText(1));
                String newChapters = item.getText(0);
                holder.badge.setText(newChapters);
                // The badge shows only when the title has a new-chapter text; null hides it, so a
                // recycled row never keeps an old badge.
                holder.badge.setVisibility(newChapters != null ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it stays correct after rows move.
                        // The click goes to the result's callback rather than straight to
                        // onItemClick.
                        result.callback.onRowClick(row, holder.getAdapterPosition());
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        fragment.onItemLongClick(item);
                        // Returning true consumes the long press, so the normal click does not
                        // also fire.
                        return true;
                    }
                });
            } else if (row instanceof AdViewItem) {
                View adView = ((AdViewItem) row).createView(false, AD_LAYOUT_ITEM_LIST);
                // A view can have only one parent, and the ad may still sit in the row that showed
                // it before. It is detached first, and then the container is cleared of whatever
                // ad it held.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                ((FrameLayout) holder.itemView).removeAllViews();
                ((FrameLayout) holder.itemView).addView(adView);
            } else if (row instanceof HeaderInfo) {
                final HeaderInfo info = (HeaderInfo) row;
                holder.text1.setText(info.title);
                holder.text2.setText(info.sortText);
                holder.text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info.callback.onSortClick();
                    }
                });
            } else if (row instanceof FavoritePresenter.UpdateSummary) {
                FavoritePresenter.UpdateSummary summary = (FavoritePresenter.UpdateSummary) row;
                // The plural form is chosen by count, and the count also fills the text. Example:
                // 1 picks the singular text, 5 the plural one.
                holder.text1.setText(context.getResources().getQuantityString(R.plurals.favorite_new_updates_count, summary.count, summary.count));
                // Without a recorded sync time (0 or less), the second line is cleared instead of
                // showing a time.
                holder.text2.setText(summary.lastSync > 0
                        ? context.getString(R.string.favorite_last_checked, android.text.format.DateUtils.getRelativeTimeSpanString(summary.lastSync))
                        : null);
            } else if (row instanceof PromotionPrompt.Item) {
                holder.text1.setText(context.getString(R.string.promotion_prompt_favorite_description, PromotionCoupon.getDurationInMonths()));
            } else if (row instanceof DownloadTarget && holder.text1 != null) {
                // Reached only for other DownloadTarget rows whose layout has text1; layouts
                // without text1 are left as inflated.
                holder.text1.setText(((DownloadTarget) row).title);
            }
        }
    }
}
