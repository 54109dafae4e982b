/*
 * An Rx consumer that casts each emitted item to a raw List and passes it, together with the
 * MainSourceActivity captured at construction, to MainSourceActivity.showSources.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class MainSourceListConsumer implements Consumer {
    private final MainSourceActivity activity;

    public MainSourceListConsumer(final MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object obj) {
        final List list = (List) obj;
        MainSourceActivity.showSources(this.activity, list);
    }
}
