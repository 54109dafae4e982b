/*
 * Supplies the Recent tab's history on top of HistoryPresenter. queryHistory gives the recent
 * cursor. load turns the inherited loadRecords output into a HistoryResult and hands it to
 * HistoryPresenter.handleResult. remove deletes titles and then loads again. processItems builds
 * the rows, and onLoadError passes errors on to HistoryPresenter.handleError.
 */
package com.zalsavel.mangarock.android.screens_v3.main.recent;

import android.database.Cursor;

import com.zalsavel.mangarock.android.service.subscription.model.PromotionLocation;

import java.util.Collection;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.HistoryPresenter;
import zalsavel.HistoryResult;
import zalsavel.Logger;
import zalsavel.PromotionManager;
import zalsavel.PromotionPrompt;
import zalsavel.RecentLoadErrorConsumer;
import zalsavel.RecentPresenterCallable;
import zalsavel.RecentRefreshConsumer;
import zalsavel.RecyclerItem;
import zalsavel.RxComposerHolder;

/**
 * The Recent tab's history: every title read, latest first, under the promotion prompt when one
 * runs for this place.
 */
public class RecentPresenter extends HistoryPresenter {
    static final Logger LOGGER = Logger.builder().tag("RecentPresenter").build();

    public RecentPresenter(HistoryPresenter.View view) {
        super(view);
    }

    @Override
    protected Flowable<Cursor> queryHistory() {
        return dataSource.queryRecent(null);
    }

    @Override
    public void load() {
        // Each list of records from loadRecords is turned by a callable into one result; the
        // callable runs when flatMap subscribes to its Flowable.
        addDisposable(loadRecords()
                .flatMap(new Function<List<RecyclerItem>, Flowable<Object>>() {
                    @Override
                    public Flowable<Object> apply(List<RecyclerItem> records) {
                        return Flowable.fromCallable(new RecentPresenterCallable(RecentPresenter.this, records));
                    }
                })
                .compose(RxComposerHolder.<Object>get())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) {
                        HistoryPresenter.handleResult(RecentPresenter.this, (HistoryResult) result);
                    }
                }, new RecentLoadErrorConsumer(this), Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
    }

    /**
     * Takes the titles out of the history and shows it again.
     */
    @Override
    public void remove(Collection<Integer> mangaIds) {
        addDisposable(dataSource.removeRecent(mangaIds)
                .compose(RxComposerHolder.<Boolean>get())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean removed) {
                        // Each removal result is logged, then the whole history is loaded again so
                        // the list drops the deleted titles. Unlike the edit dialog, no busy state
                        // is shown.
                        RecentRefreshConsumer.INSTANCE.accept(removed);
                        load();
                    }
                }, new RecentLoadErrorConsumer(this), Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
    }

    /**
     * The rows of the list: the promotion prompt when one runs here (and there is history), then
     * the titles.
     */
    public static HistoryResult processItems(RecentPresenter presenter, List records) {
        HistoryResult result = new HistoryResult(null);
        // The prompt is added only when there is history and the promotion manager allows the
        // RECENT place. Example: no records give an empty row list; three records with the prompt
        // allowed give four rows, the prompt first.
        if (!records.isEmpty() && PromotionManager.INSTANCE.shouldShow(PromotionLocation.RECENT)) {
            result.rows.add(new PromotionPrompt.Item());
        }
        // Records keep the order loadRecords gave them.
        result.rows.addAll(records);
        return result;
    }

    public static void onLoadError(RecentPresenter presenter, Throwable error) {
        HistoryPresenter.handleError(presenter, error);
    }

    public static void onRefreshResult(Boolean removed) {
        LOGGER.d("reading history changed: %s", removed);
    }
}
