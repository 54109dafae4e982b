package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance. Passes each Throwable to the static handleFailure, which needs no
 * activity.
 */
public final class MainSourceFailureConsumer2 implements Consumer {
    public static final MainSourceFailureConsumer2 instance = new MainSourceFailureConsumer2();

    @Override
    public final void accept(final Object obj) {
        final Throwable throwable = (Throwable) obj;
        MainSourceActivity.handleFailure(throwable);
    }
}
