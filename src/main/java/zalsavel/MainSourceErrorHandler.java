/*
 * Rx error consumer that casts each value to Throwable and passes it to
 * MainSourceActivity.handleLoadError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class MainSourceErrorHandler implements Consumer {
    private final MainSourceActivity activity;

    public MainSourceErrorHandler(MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        MainSourceActivity.handleLoadError(this.activity, (Throwable) o);
    }
}
