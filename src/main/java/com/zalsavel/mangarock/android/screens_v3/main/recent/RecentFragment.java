/*
 * Shows the reading history as a list driven by a RecentPresenter, acting as that presenter's
 * view. showHistory and showHistoryError receive the results and update the list, the empty view,
 * the loading view and the edit menu item. The history is loaded again on every onResume and by
 * the static handlers that the event streams and the edit dialog's callback forward to. The
 * presenter is created once in onCreate and outlives each view; destroy is called on it in
 * onDestroyView. RecentAdapter holds titles mixed with promotion rows.
 */
package com.zalsavel.mangarock.android.screens_v3.main.recent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zalsavel.EventHub;
import zalsavel.HistoryPresenter;
import zalsavel.HistoryResult;
import zalsavel.Logger;
import zalsavel.ObservableMarker;
import zalsavel.PromotionCoupon;
import zalsavel.PromotionPrompt;
import zalsavel.RecentDialogCallback;
import zalsavel.RecentErrorConsumer;
import zalsavel.RecentFragmentConsumer;
import zalsavel.RecentFragmentObserver;
import zalsavel.RecentHistoryItem;
import zalsavel.RecyclerItem;
import zalsavel.RxComposerHolder;
import zalsavel.SyncCompletedEvent;
import zalsavel.SyncEvent;

/**
 * The Recent tab: the titles the user read, latest first, each with the chapter read last and how
 * long ago. A tap opens the title, a long press takes it out of the history, and the edit menu
 * takes out several at once. The list follows the library's syncs.
 */
public class RecentFragment extends BaseFragment implements HistoryPresenter.View {
    static final Logger LOGGER = Logger.builder().tag("RecentFragment").build();

    /**
     * Created in onCreate, so it exists before any view and survives the view being made again.
     */
    RecentPresenter presenter;
    RecyclerView recyclerView;
    View emptyView;
    View loadingView;
    RecentAdapter adapter;
    /**
     * Null until onCreateOptionsMenu runs, which is why updateOptionsMenu checks it.
     */
    MenuItem editMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's menu callbacks, and so the edit item, would not be used.
        setHasOptionsMenu(true);
        presenter = new RecentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_frag_recent, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        loadingView = view.findViewById(R.id.loading);
        adapter = new RecentAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Stays visible until the first showHistory or showHistoryError hides it.
        loadingView.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each stream is composed with the fragment's lifecycle binding and the shared schedulers
        // before subscribing; the subscriptions are not kept in fields here.
        EventHub.getDefault().observe(SyncEvent.class)
                .compose(this.<SyncEvent>bindToLifecycle())
                .compose(RxComposerHolder.<SyncEvent>applySchedulers())
                .subscribe(new RecentFragmentConsumer(this), RecentErrorConsumer.INSTANCE);
        EventHub.getDefault().observe(ObservableMarker.class)
                .compose(this.<ObservableMarker>bindToLifecycle())
                .compose(RxComposerHolder.<ObservableMarker>applySchedulers())
                .subscribe(new RecentFragmentObserver(this), RecentErrorConsumer.INSTANCE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading a title changes the history, so it is read again each time the tab shows.
        presenter.load();
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before the view goes; the fragment and its presenter remain for
        // the next view.
        presenter.destroy();
        super.onDestroyView();
    }

    // --- HistoryPresenter.View ---

    @Override
    public void showHistory(HistoryResult result) {
        // A result can arrive after onDestroyView. With no view, the stale view fields are left
        // alone.
        if (getView() == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        adapter.setRows(result.rows);
        // Empty is judged on the titles, not the rows, so a promotion row alone never hides the
        // empty view. Example: rows [promotion, A, B] give two titles, and the empty view is
        // hidden.
        boolean empty = adapter.getTitles().isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Keeps the edit item in step with the new titles, since this can run before or after the
        // menu exists.
        updateOptionsMenu();
    }

    @Override
    public void showHistoryError(Throwable error) {
        if (getView() == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        // The toast needs a BaseActivity host; with any other host the failure only ends the
        // loading view. The rows already shown stay.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToast(R.string.recent_load_failed);
        }
    }

    /** Opens the info screen of the title tapped. */
    @Override
    public void onItemClick(Object item, int position) {
        RecyclerItem title = (RecyclerItem) item;
        Intent intent = new Intent();
        // The screen is named by a class-name string, so a missing activity shows up at run time
        // as ActivityNotFoundException. That exception is caught and logged instead of crashing.
        intent.setClassName(getContext(), "com.zalsavel.mangarock.android.manga_info.MangaInfoActivity");
        intent.putExtra("manga_id", title.getId());
        intent.putExtra("location-tracking", "recent");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LOGGER.error(e, "No title info screen");
        }
    }

    void onItemLongClick(RecyclerItem item) {
        // A long press removes that one title at once, with no confirmation;
        // RecentPresenter.remove loads the history again after each result.
        presenter.remove(Collections.singletonList(item.getId()));
    }

    // --- menu ---

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.v3_menu_recent, menu);
        editMenuItem = menu.findItem(R.id.action_edit);
        updateOptionsMenu();
    }

    void updateOptionsMenu() {
        // Either field can still be null, depending on whether the view or the menu was made
        // first. The item is shown and enabled only when at least one title is listed.
        if (editMenuItem != null && adapter != null) {
            boolean hasItems = !adapter.getTitles().isEmpty();
            editMenuItem.setVisible(hasItems);
            editMenuItem.setEnabled(hasItems);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            // The dialog goes into the child fragment manager so that onAttachFragment below sees
            // it.
            new EditRecentDialogFragment().show(getChildFragmentManager(), "EditRecentDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttachFragment(Fragment child) {
        super.onAttachFragment(child);
        // Runs for every child attach, including a dialog the child fragment manager restores
        // after the fragment is made again, so the callback is set each time.
        if (child instanceof EditRecentDialogFragment) {
            ((EditRecentDialogFragment) child).callback = new RecentDialogCallback(this);
        }
    }

    // --- forwarded from the streams and dialogs ---

    /** The library's data changed. */
    public static void handleChange(RecentFragment fragment, Object change) {
        // The change itself is not looked at: any change reloads.
        fragment.presenter.load();
    }

    /** A sync of the library finished: its history may have changed. */
    public static void handleSyncEvent(RecentFragment fragment, SyncEvent event) {
        // Any other SyncEvent is ignored.
        if (event instanceof SyncCompletedEvent) {
            fragment.presenter.load();
        }
    }

    /** The edit dialog closed: the history is shown as it is now. */
    public static void handleDialogDismissed(RecentFragment fragment) {
        fragment.presenter.load();
    }

    public static void logError(Throwable error) {
        LOGGER.error(error, "Failed to observe the library!");
    }

    /**
     * Holds the three text views of one row; the promotion row uses only text1.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text1;
        final TextView text2;
        final TextView text3;

        Holder(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
            text3 = (TextView) itemView.findViewById(R.id.text3);
        }
    }

    /**
     * The titles read, and the promotion row above them when there is one.
     */
    static final class RecentAdapter extends RecyclerView.Adapter<Holder> {
        /**
         * The two view types only need to differ. getItemViewType picks promotion for a
         * PromotionPrompt.Item and title for anything else.
         */
        static final int TYPE_TITLE = 0;
        static final int TYPE_PROMOTION = 6;

        final RecentFragment fragment;
        /**
         * The adapter's own list of rows; setRows replaces its content wholesale.
         */
        final List<Object> rows = new ArrayList<>();

        RecentAdapter(RecentFragment fragment) {
            this.fragment = fragment;
        }

        void setRows(List<Object> rows) {
            this.rows.clear();
            this.rows.addAll(rows);
            // Every row is redrawn, since the new rows can differ anywhere.
            notifyDataSetChanged();
        }

        /**
         * Builds a new list on each call by skipping the rows that are not titles, so each call is
         * a pass over all rows.
         */
        List<RecyclerItem> getTitles() {
            List<RecyclerItem> titles = new ArrayList<>();
            for (Object row : rows) {
                if (row instanceof RecyclerItem) {
                    titles.add((RecyclerItem) row);
                }
            }
            return titles;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof PromotionPrompt.Item ? TYPE_PROMOTION : TYPE_TITLE;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_PROMOTION ? R.layout.v3_item_favorite_promotion : R.layout.v3_item_recent;
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            Object row = rows.get(position);
            // Any row that is not a title is drawn as the promotion prompt, with the coupon's
            // duration in months put into its text.
            if (!(row instanceof RecyclerItem)) {
                holder.text1.setText(holder.itemView.getContext().getString(R.string.promotion_prompt_recent_description,
                        PromotionCoupon.getDurationInMonths()));
                return;
            }
            final RecyclerItem item = (RecyclerItem) row;
            holder.text1.setText(item.getName());
            holder.text2.setText(item.getText(1));
            holder.text3.setText(item.getText(2));
            // Flagged history items get the warning icon at the end of the name. Elsewhere 0
            // clears any icon a recycled holder may still carry.
            holder.text1.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    item instanceof RecentHistoryItem && ((RecentHistoryItem) item).flagged ? R.drawable.vector_ic_force_used_warning : 0, 0);
            // Listeners are set on every bind so a recycled holder refers to its current item; the
            // position is read at click time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.onItemClick(item, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    fragment.onItemLongClick(item);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }
}
