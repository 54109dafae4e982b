/*
 * Runnable that calls DownloadChapterListFragment.refreshList on the captured fragment, so the
 * refresh can be handed to anything that accepts a Runnable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

public final class ChapterListRefresher implements Runnable {
    private final DownloadChapterListFragment fragment;
    
    public ChapterListRefresher(DownloadChapterListFragment listFragment) {
        fragment = listFragment;
    }
    
    @Override
    public final void run() {
        DownloadChapterListFragment.refreshList(fragment);
    }
}
