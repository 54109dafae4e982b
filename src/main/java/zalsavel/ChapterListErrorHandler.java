/*
 * Stateless error consumer shared through INSTANCE; it casts each emitted object to Throwable and
 * passes it to the static DownloadChapterListFragment.handleError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;
import io.reactivex.functions.Consumer;

public final class ChapterListErrorHandler implements Consumer {
    public static final ChapterListErrorHandler INSTANCE = new ChapterListErrorHandler();
    
    @Override
    public final void accept(Object obj) {
        DownloadChapterListFragment.handleError((Throwable) obj);
    }
}
