/*
 * A shared stateless RxJava error consumer that forwards each Throwable to a static FilterDialog
 * method, so no dialog instance is captured.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

import io.reactivex.functions.Consumer;

/**
 * Logs a failure to restore the saved genre states (FilterDialog.logSplitLinesError).
 */
public final class SplitLinesErrorHandler implements Consumer<Throwable> {
    /**
     * The private constructor leaves this as the only instance.
     */
    public static final SplitLinesErrorHandler INSTANCE = new SplitLinesErrorHandler();

    private SplitLinesErrorHandler() {
    }

    @Override
    public final void accept(Throwable throwable) {
        FilterDialog.logSplitLinesError(throwable);
    }
}
