/*
 * Rx consumer that casts each emitted value to MangaSource and applies it through
 * MainSourceActivity.applySource for the stored activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class MainSourceSelectConsumer implements Consumer {
    private final MainSourceActivity activity;

    public MainSourceSelectConsumer(MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        MainSourceActivity.applySource(this.activity, (MangaSource)o);
    }
}
