/*
 * When run, tells the given chapter block's fragment to show the mark-as-read dialog.
 */
package zalsavel;

final class ReloadRunnable implements Runnable {
    final ChapterBlock chapterBlock;

    ReloadRunnable(ChapterBlock chapterBlock) {
        this.chapterBlock = chapterBlock;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.chapterBlock.fragment.showMarkAsReadDialog();
    }
}
