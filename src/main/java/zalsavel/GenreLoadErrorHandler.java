/*
 * Holds no state, so one shared instance serves every subscription; each error goes straight to
 * the dialog's static handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed genre layout (FilterDialog.logLoadError).
 */
public final class GenreLoadErrorHandler implements Consumer<Throwable> {
    public static final GenreLoadErrorHandler INSTANCE = new GenreLoadErrorHandler();

    private GenreLoadErrorHandler() {
    }

    @Override
    public final void accept(Throwable throwable) {
        FilterDialog.logLoadError(throwable);
    }
}
