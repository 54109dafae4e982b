/*
 * Stateless RxJava consumer, shared through INSTANCE, that passes each Throwable to the static
 * DownloadDetailFragment.handleError without any fragment reference.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;
import io.reactivex.functions.Consumer;

public final class DownloadDetailErrorConsumer implements Consumer {

    public static final DownloadDetailErrorConsumer INSTANCE = new DownloadDetailErrorConsumer();

    @Override
    public final void accept(Object obj) {
        DownloadDetailFragment.handleError((Throwable) obj);
    }
}
