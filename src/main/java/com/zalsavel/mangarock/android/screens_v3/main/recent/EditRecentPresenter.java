/*
 * Drives the edit-history dialog. load queries the recent data source, turns its cursor into list
 * items and hands them to the dialog. remove deletes titles while reporting a busy state. Every
 * subscription goes into one CompositeDisposable, which destroy clears, so destroy belongs to the
 * dialog going away. The static methods take the presenter as an argument rather than working on
 * this.
 */
package com.zalsavel.mangarock.android.screens_v3.main.recent;

import android.database.Cursor;

import com.zalsavel.mangarock.android.datacloud.recent.RecentDataSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.CursorRowMapper;
import zalsavel.EditRecentBooleanConsumer;
import zalsavel.EditRecentCursorFunction;
import zalsavel.EditRecentErrorConsumer;
import zalsavel.Logger;
import zalsavel.RecyclerItem;
import zalsavel.RxComposerHolder;
import zalsavel.SourceCursorAdapter;
import zalsavel.SyncDefaultsProvider;

/**
 * The edit dialog's history: lists every title read, and takes the ones checked out of the history
 * while the dialog shows it is busy.
 */
public class EditRecentPresenter {
    static final Logger LOGGER = Logger.builder().tag("EditRecentPresenter").build();

    /** The sync state store. */
    public SyncDefaultsProvider mSyncConfig;

    final EditRecentDialogFragment view;
    final RecentDataSource dataSource = RecentDataSource.getInstance();
    /**
     * Holds each live subscription of this presenter. clear disposes them all but leaves the
     * container usable, so load can run again after destroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public EditRecentPresenter(EditRecentDialogFragment view) {
        this.view = view;
    }

    public void load() {
        // The four-argument subscribe gives an empty completion action and REQUEST_MAX as the
        // subscription handler, so the Flowable's items are requested without a limit.
        disposables.add(dataSource.queryRecent(null)
                .map(new EditRecentCursorFunction(this))
                .compose(RxComposerHolder.get())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object titles) {
                        // The map step's result arrives typed as Object and is cast back to the
                        // item list the dialog shows.
                        view.showTitles((List<RecyclerItem>) titles);
                    }
                }, new EditRecentErrorConsumer(this), Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
    }

    /**
     * Takes the titles out of the history: the dialog shows it is busy until they are gone.
     */
    public void remove(Collection<Integer> mangaIds) {
        // Each removal result is mapped to FALSE, and TRUE is put before them. The subscriber
        // therefore sees TRUE when the stream starts and FALSE once per removal result; in
        // setLoading terms that is busy on, then busy off with onRemoved.
        disposables.add(dataSource.removeRecent(mangaIds)
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean removed) {
                        return Boolean.FALSE;
                    }
                })
                .startWith(Boolean.TRUE)
                .compose(RxComposerHolder.<Boolean>get())
                .subscribe(new EditRecentBooleanConsumer(this), new EditRecentErrorConsumer(this),
                        Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
    }

    public void destroy() {
        disposables.clear();
    }

    /** Every title of the cursor; the cursor is closed. */
    public static List<RecyclerItem> mapCursor(EditRecentPresenter presenter, Cursor cursor) {
        // Example: a cursor of three rows gives items 0, 1 and 2 in cursor order, and an empty
        // cursor gives an empty list.
        List<RecyclerItem> titles = new ArrayList<>();
        try {
            SourceCursorAdapter<RecyclerItem> group = new SourceCursorAdapter<>(cursor, new CursorRowMapper(), null);
            for (int i = 0; i < group.getCount(); i++) {
                titles.add(group.getItem(i));
            }
        } finally {
            // Closed in the finally block, so the cursor is released even when reading a row
            // throws.
            cursor.close();
        }
        return titles;
    }

    /** While loading the dialog shows it is busy; once done, the removal is over. */
    public static void setLoading(EditRecentPresenter presenter, Boolean loading) {
        presenter.view.setLoading(loading);
        // Only the end of loading counts as the removal being finished; setLoading(true) just
        // shows the busy state.
        if (!loading) {
            presenter.view.onRemoved();
        }
    }

    public static void handleError(EditRecentPresenter presenter, Throwable error) {
        LOGGER.error(error, "Failed to edit the reading history!");
        // Clears the busy state but, unlike setLoading(false), does not call onRemoved.
        presenter.view.setLoading(false);
    }

    public static void onVisibilityChanged(Boolean visible) {
        LOGGER.d("edit history dialog visible: %s", visible);
    }

    public static void logError(Throwable error) {
        LOGGER.error(error, "Edit history dialog");
    }
}
