/*
 * RxJava consumer that casts each value to SyncEvent and hands it, with the stored fragment, to
 * DownloadDetailFragment.handleData. Any other value type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;
import io.reactivex.functions.Consumer;

public final class DownloadDetailDataConsumer implements Consumer {
    private final DownloadDetailFragment fragment;

    @Override
    public final void accept(Object obj) {
        DownloadDetailFragment.handleData(this.fragment, (SyncEvent) obj);
    }

    public DownloadDetailDataConsumer(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }
}
