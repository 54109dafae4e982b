/*
 * Forwards a row click, together with the clicked view, to onChapterClick on the host holder's
 * listener.
 */
package zalsavel;

import android.view.View;

final class ChapterMoreClickListener implements View.OnClickListener {
    private final DownloadDeleteChapterHolder host;
    private final ItemCountHolder chapter;

    @Override
    public final void onClick(View view) {
        // The listener is looked up on host when the click happens, so it must be non-null by
        // then.
        host.listener.onChapterClick(view, chapter);
    }

    public ChapterMoreClickListener(DownloadDeleteChapterHolder downloadDeleteChapterHolder, ItemCountHolder itemCountHolder) {
        host = downloadDeleteChapterHolder;
        chapter = itemCountHolder;
    }
}
