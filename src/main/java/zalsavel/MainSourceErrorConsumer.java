/*
 * An Rx error consumer that casts each item to Throwable and passes it, together with the
 * MainSourceActivity given at construction, to MainSourceActivity.showLoadError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class MainSourceErrorConsumer implements Consumer {
    private final MainSourceActivity activity;

    public MainSourceErrorConsumer(final MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object obj) {
        final Throwable throwable = (Throwable) obj;
        MainSourceActivity.showLoadError(this.activity, throwable);
    }
}
