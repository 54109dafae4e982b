package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.datacloud.recent.RecentDataSource;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

/**
 * Loads the user's reading history for a screen: the titles read, latest first, each with the
 * chapter and how long ago. remove takes titles out of the history and loads it again.
 */
public abstract class HistoryPresenter {
    static final Logger LOG = Logger.builder().tag("HistoryPresenter").build();

    /**
     * The screen: it shows the history and opens the titles tapped.
     */
    public interface View extends SourceCursorAdapter.ItemListener {
        void showHistory(HistoryResult result);

        void showHistoryError(Throwable error);
    }

    protected final View view;
    protected final RecentDataSource dataSource;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected HistoryPresenter(View view) {
        this.view = view;
        this.dataSource = RecentDataSource.getInstance();
    }

    /** The history rows this screen lists. */
    protected abstract Flowable<Cursor> queryHistory();

    /** The rows of the list for the titles read; by default the titles themselves. */
    protected List<Object> buildRows(List<RecyclerItem> records) {
        return new ArrayList<Object>(records);
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void destroy() {
        disposables.clear();
    }

    public void load() {
        addDisposable(queryHistory()
                .map(new HistoryResultFunction(this))
                .compose(RxComposerHolder.get())
                .subscribe(new HistoryResultConsumer(this), new HistoryErrorConsumer(this), Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
    }

    /**
     * Takes the titles out of the history, then shows it again.
     */
    public void remove(Collection<Integer> mangaIds) {
        addDisposable(dataSource.removeRecent(mangaIds)
                .flatMap(new BooleanFunction(this))
                .compose(RxComposerHolder.get())
                .subscribe(new HistoryResultConsumer(this), new HistoryErrorConsumer(this), Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
    }

    /** The titles read, as items, latest first. */
    public final Flowable<List<RecyclerItem>> loadRecords() {
        return queryHistory().map(new HistoryRecordsFunction(this));
    }

    static HistoryResult buildHistory(HistoryPresenter presenter, Cursor cursor) {
        SourceCursorAdapter<RecyclerItem> group = new SourceCursorAdapter<>(cursor, new CursorRowMapper(), presenter.view);
        HistoryResult result = new HistoryResult(group);
        result.rows.addAll(presenter.buildRows(readAll(group)));
        return result;
    }

    /** The titles of the cursor, read out; the cursor is closed. */
    static List<RecyclerItem> buildRecords(HistoryPresenter presenter, Cursor cursor) {
        try {
            return readAll(new SourceCursorAdapter<RecyclerItem>(cursor, new CursorRowMapper(), presenter.view));
        } finally {
            cursor.close();
        }
    }

    private static List<RecyclerItem> readAll(SourceCursorAdapter<RecyclerItem> group) {
        List<RecyclerItem> records = new ArrayList<>();
        for (int i = 0; i < group.getCount(); i++) {
            records.add(group.getItem(i));
        }
        return records;
    }

    /** After a removal: the history is read again. */
    static Publisher<HistoryResult> mapBoolean(HistoryPresenter presenter, Boolean removed) {
        return presenter.queryHistory().map(new HistoryResultFunction(presenter));
    }

    public static void handleResult(HistoryPresenter presenter, HistoryResult result) {
        presenter.view.showHistory(result);
    }

    public static void handleError(HistoryPresenter presenter, Throwable error) {
        LOG.error(error, "Failed to load the reading history!");
        presenter.view.showHistoryError(error);
    }
}
