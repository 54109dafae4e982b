/*
 * When run, tells the given chapter block's fragment to clear the update badge.
 */
package zalsavel;

final class RefreshRunnable implements Runnable {
    final ChapterBlock chapterBlock;

    RefreshRunnable(ChapterBlock chapterBlock) {
        this.chapterBlock = chapterBlock;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.chapterBlock.fragment.clearUpdateBadge();
    }
}
