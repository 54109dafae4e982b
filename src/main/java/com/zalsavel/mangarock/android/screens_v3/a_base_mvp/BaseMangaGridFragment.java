/*
 * Shows a grid of titles whose rows come from the subclass's presenter and refreshes the grid each
 * time reloadData is called. onCreate builds the adapter through createAdapter. onCreateView wires
 * that adapter into a grid whose column count comes from ScreenUtils and whose span per row comes
 * from the adapter. reloadData subscribes to the presenter's loadItems on the io scheduler and
 * hands each result to showItems on the main thread. The pending subscription is held in loading,
 * which is replaced on each reload and disposed when the view is destroyed. reloadData needs the
 * adapter, so it must come after onCreate.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.io.Serializable;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import zalsavel.Logger;
import zalsavel.MangaAdapter;
import zalsavel.ScreenUtils;

/**
 * A grid of titles whose rows come from the fragment's presenter (a GridPresenter). The layout
 * (getLayoutResId) holds a RecyclerView recycler_view, a ProgressBar loading and a TextView
 * empty_view shown when a load finds no titles. Loads run when reloadData is called.
 */
public abstract class BaseMangaGridFragment extends BaseFragment {

    /**
     * The presenter of a manga grid: loads the rows the adapter shows.
     */
    public interface GridPresenter {
        /**
         * Every emission goes to showItems, which replaces the rows each time; an error clears the
         * grid and shows the empty view.
         */
        Observable<List<Object>> loadItems();
    }

    private static final Logger log = Logger.builder().tag("MANGA_GRID").build();

    protected Context mContext;
    protected MangaAdapter adapter;
    protected RecyclerView recyclerView;
    protected GridLayoutManager layoutManager;
    protected ProgressBar loadingView;
    protected TextView emptyView;
    /**
     * The subscription of the current load. It is disposed before a new load starts and when the
     * view is destroyed, so a stale result does not reach the views.
     */
    private Disposable loading;

    /**
     * Must return a GridPresenter; reloadData casts it and fails with ClassCastException on
     * anything else.
     */
    public abstract Object getPresenter();

    /**
     * Called only from onCreate, so one adapter outlives view recreation and keeps its rows across
     * onDestroyView.
     */
    public abstract MangaAdapter createAdapter();

    public abstract int getLayoutResId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        adapter = createAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        loadingView = (ProgressBar) view.findViewById(R.id.loading);
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        // The span lookup lets single rows take more than one cell: with 3 columns, a row for
        // which the adapter returns 3 fills a whole line.
        final int spanCount = ScreenUtils.getColumnCount(getContext());
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the layout manager's current span count rather than the captured
                // spanCount, so the lookup still holds after a later setSpanCount.
                return adapter.getSpanSize(position, layoutManager.getSpanCount());
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a pending load from calling showItems once the views are detached.
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
        super.onDestroyView();
    }

    /**
     * Loads the rows again from the presenter. keepItems false clears the grid and shows the
     * loading view meanwhile; true keeps the rows shown until the new ones arrive.
     */
    public void reloadData(boolean keepItems) {
        // An older, slower load is dropped so its result cannot overwrite the newer one; the field
        // is reassigned below.
        if (loading != null) {
            loading.dispose();
        }
        if (!keepItems) {
            adapter.setItems(null);
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
        // Kept hidden while loading; showItems shows it again only when no title arrives.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        GridPresenter presenter = (GridPresenter) getPresenter();
        // subscribeOn moves loadItems off the main thread, and observeOn brings both the result
        // and the error back to the main thread, where the views may be touched.
        loading = presenter.loadItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> items) {
                        showItems(items);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        log.error(error, "load failed");
                        // A failure is shown as an empty result: the grid is cleared, the loading
                        // view hidden and the empty view shown.
                        showItems(null);
                    }
                });
    }

    private void showItems(List<Object> items) {
        // With no view left, the adapter is left untouched as well.
        if (getView() == null) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        adapter.setItems(items);
        if (emptyView != null) {
            boolean found = false;
            // Emptiness depends on whether any row is a Manga, not on the list size. For example,
            // [header, footer] shows the empty view, while [header, manga] hides it and the loop
            // stops after index 1. A null list skips the loop and shows the empty view.
            for (int i = 0; items != null && i < items.size() && !found; i++) {
                found = items.get(i) instanceof Manga;
            }
            emptyView.setVisibility(found ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Starts the screen for a result; extras are key and value pairs put into its intent.
     */
    public void openActivity(int requestCode, Class<?> activityClass, Serializable... extras) {
        Intent intent = new Intent(getContext(), activityClass);
        // Extras are read in pairs, and an odd last element is dropped. With 5 extras, i takes 0
        // and 2, and index 4 fails the test i + 1 < 5. Even positions must be Strings or the cast
        // throws.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            String key = (String) extras[i];
            Serializable value = extras[i + 1];
            // An Integer goes in as an int and a String as a String, so the started screen can
            // read them with getIntExtra and getStringExtra. Anything else is put as a
            // Serializable.
            if (value instanceof Integer) {
                intent.putExtra(key, ((Integer) value).intValue());
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else {
                intent.putExtra(key, value);
            }
        }
        startActivityForResult(intent, requestCode);
    }
}
