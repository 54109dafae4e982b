/*
 * An Rx consumer that casts each item to SyncEvent and passes it, together with the captured
 * activity, to MainActivity.onSyncEvent; any other type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainResultConsumer implements Consumer {
    private final MainActivity activity;

    public MainResultConsumer(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object obj) {
        final SyncEvent syncEvent = (SyncEvent) obj;
        MainActivity.onSyncEvent(this.activity, syncEvent);
    }
}
