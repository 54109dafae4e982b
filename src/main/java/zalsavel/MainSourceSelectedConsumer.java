/*
 * Rx consumer that casts each value to MangaSource and passes it to
 * MainSourceActivity.selectSource for the stored activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class MainSourceSelectedConsumer implements Consumer {

    private final MainSourceActivity activity;

    public MainSourceSelectedConsumer(MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        MainSourceActivity.selectSource(this.activity, (MangaSource) o);
    }
}
