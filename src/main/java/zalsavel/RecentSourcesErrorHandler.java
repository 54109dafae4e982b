package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

import io.reactivex.functions.Consumer;

/**
 * Logs a failure to read the sources for the filter dialog.
 */
public final class RecentSourcesErrorHandler implements Consumer<Throwable> {
    public static final RecentSourcesErrorHandler INSTANCE = new RecentSourcesErrorHandler();

    private RecentSourcesErrorHandler() {
    }

    @Override
    public final void accept(Throwable throwable) {
        FilterDialog.logLoadError(throwable);
    }
}
