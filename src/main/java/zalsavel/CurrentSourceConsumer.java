/*
 * A shared, stateless consumer that casts each emitted item to MangaSource and passes it to the
 * static MainSourceActivity.setCurrentSource; an item of any other type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class CurrentSourceConsumer implements Consumer {
    public static final CurrentSourceConsumer instance = new CurrentSourceConsumer();

    @Override
    public final void accept(final Object obj) {
        MainSourceActivity.setCurrentSource((MangaSource) obj);
    }
}
