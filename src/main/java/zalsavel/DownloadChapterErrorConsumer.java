/*
 * Stateless consumer, shared through INSTANCE, that casts each value to Throwable and passes it to
 * the static DownloadChapterListFragment.onDownloadError, with no fragment instance involved.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;
import io.reactivex.functions.Consumer;

public final class DownloadChapterErrorConsumer implements Consumer {
    public static final DownloadChapterErrorConsumer INSTANCE = new DownloadChapterErrorConsumer();

    @Override
    public final void accept(Object value) {
        DownloadChapterListFragment.onDownloadError((Throwable) value);
    }
}
