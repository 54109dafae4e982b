/*
 * A stateless error consumer, shared through the single instance field, that casts each item to
 * Throwable and passes it to MainSourceActivity.handleFailure.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class SourceFailureLogConsumer implements Consumer {
    public static final SourceFailureLogConsumer instance = new SourceFailureLogConsumer();

    @Override
    public final void accept(final Object obj) {
        MainSourceActivity.handleFailure((Throwable) obj);
    }
}
