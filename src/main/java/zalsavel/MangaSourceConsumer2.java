package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

/**
 * Stateless shared instance. Stores each MangaSource through the static setCurrentSource, with no
 * activity involved.
 */
public final class MangaSourceConsumer2 implements Consumer {
    public static final MangaSourceConsumer2 instance = new MangaSourceConsumer2();

    @Override
    public final void accept(final Object obj) {
        final MangaSource source = (MangaSource) obj;
        MainSourceActivity.setCurrentSource(source);
    }
}
