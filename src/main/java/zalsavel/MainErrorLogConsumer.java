/*
 * An Rx error consumer that casts each item to Throwable and passes it, together with the activity
 * captured at construction, to MainActivity.logError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainErrorLogConsumer implements Consumer {
    private final MainActivity activity;

    public MainErrorLogConsumer(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object obj) {
        final Throwable throwable = (Throwable) obj;
        MainActivity.logError(this.activity, throwable);
    }
}
