package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that reports the Throwable together with the held chapter index through
 * handleChapterError.
 */
final class ThrowableCallback implements Consumer {
    private final MangaActionHost.MangaActionListener owner;
    private final int chapterIndex;

    public ThrowableCallback(MangaActionHost.MangaActionListener owner, int chapterIndex) {
        this.owner = owner;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public final void accept(Object value) {
        MangaActionHost.MangaActionListener.handleChapterError(this.owner, this.chapterIndex, (Throwable) value);
    }
}
