/*
 * Rx consumer that passes each emitted Manga to MainSourceActivity.onMangaChanged, together with
 * the activity and the filter value fixed at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class MainMangaChangeConsumer implements Consumer {
    private final MainSourceActivity activity;
    private final int filter;

    public MainMangaChangeConsumer(MainSourceActivity activity, int filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public final void accept(Object o) {
        MainSourceActivity.onMangaChanged(this.activity, this.filter, (Manga) o);
    }
}
