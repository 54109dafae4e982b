/*
 * Click listener bound to one row that forwards the row's holder and chapter id to the host
 * holder's listener.
 */
package zalsavel;

import android.view.View;

final class ChapterIdClickListener implements View.OnClickListener {
    private final DownloadDeleteChapterHolder host;
    private final ItemCountHolder chapter;
    private final long chapterId;

    @Override
    public final void onClick(View view) {
        DownloadDeleteChapterHolder downloadDeleteChapterHolder = host;
        ItemCountHolder itemCountHolder = chapter;
        long j = chapterId;
        downloadDeleteChapterHolder.listener.onChapterIdClick(itemCountHolder, j);
    }

    public ChapterIdClickListener(DownloadDeleteChapterHolder downloadDeleteChapterHolder, ItemCountHolder itemCountHolder, long j) {
        host = downloadDeleteChapterHolder;
        chapter = itemCountHolder;
        chapterId = j;
    }
}
