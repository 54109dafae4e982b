package zalsavel;

final class ChapterClickRunnable implements Runnable {
    final ChapterClickListener listener;

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.adapter.eventSubject.onNext(new DimensionItem(this.listener.chapter.getId(), this.listener.chapter.getOrder()));
    }

    ChapterClickRunnable(ChapterClickListener chapterClickListener) {
        this.listener = chapterClickListener;
    }
}
