/*
 * Stateless consumer, shared through INSTANCE, that casts each value to Boolean and passes it to
 * the static DownloadChapterListFragment.onDownloadFlag.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;
import io.reactivex.functions.Consumer;

public final class DownloadChapterFlagConsumer implements Consumer {
    public static final DownloadChapterFlagConsumer INSTANCE = new DownloadChapterFlagConsumer();

    @Override
    public final void accept(Object value) {
        DownloadChapterListFragment.onDownloadFlag((Boolean) value);
    }
}
