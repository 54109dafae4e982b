package zalsavel;

import android.view.View;

/**
 * Forwards a click to the holder's listener, passing the clicked view and the chapter captured
 * when this listener was built.
 */
final class ChapterClickListener2 implements View.OnClickListener {
    private final DownloadDeleteChapterHolder host;
    private final ItemCountHolder chapter;

    @Override
    public final void onClick(View view) {
        DownloadDeleteChapterHolder downloadDeleteChapterHolder = host;
        ItemCountHolder itemCountHolder = chapter;
        downloadDeleteChapterHolder.listener.onChapterClick(view, itemCountHolder);
    }

    public ChapterClickListener2(DownloadDeleteChapterHolder downloadDeleteChapterHolder, ItemCountHolder itemCountHolder) {
        host = downloadDeleteChapterHolder;
        chapter = itemCountHolder;
    }
}
