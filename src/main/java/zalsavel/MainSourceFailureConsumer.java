/*
 * Rx consumer that casts each value to Throwable and reports it through
 * MainSourceActivity.handleFailure for the stored activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class MainSourceFailureConsumer implements Consumer {

    private final MainSourceActivity activity;

    public MainSourceFailureConsumer(MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        MainSourceActivity.handleFailure(this.activity, (Throwable) o);
    }
}
