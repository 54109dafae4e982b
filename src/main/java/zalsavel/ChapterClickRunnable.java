/*
 * When run, emits a DimensionItem holding the id and order of the listener's chapter to the event
 * subject of that listener's adapter.
 */
package zalsavel;

final class ChapterClickRunnable implements Runnable {
    final ChapterJumpClickListener listener;

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.adapter.eventSubject.onNext(new DimensionItem(this.listener.chapter.getId(), this.listener.chapter.getOrder()));
    }

    ChapterClickRunnable(ChapterJumpClickListener chapterClickListener) {
        this.listener = chapterClickListener;
    }
}
