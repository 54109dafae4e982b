/*
 * Runnable that fixes a fragment and a list position when it is created, then calls
 * DownloadChapterListFragment.scrollToPosition with them when it runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

public final class ChapterPositionRunnable implements Runnable {
    private final DownloadChapterListFragment fragment;
    private final int position;
    
    public ChapterPositionRunnable(DownloadChapterListFragment listFragment, int i) {
        fragment = listFragment;
        position = i;
    }
    
    @Override
    public final void run() {
        DownloadChapterListFragment.scrollToPosition(fragment, position);
    }
}
