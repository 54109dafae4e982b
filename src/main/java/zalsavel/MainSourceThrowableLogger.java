/*
 * A stateless error consumer, shared through the single instance field, that casts each item to
 * Throwable and passes it to MainSourceActivity.logThrowable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class MainSourceThrowableLogger implements Consumer {
    public static final MainSourceThrowableLogger instance = new MainSourceThrowableLogger();

    @Override
    public final void accept(final Object obj) {
        final Throwable throwable = (Throwable) obj;
        MainSourceActivity.logThrowable(throwable);
    }
}
