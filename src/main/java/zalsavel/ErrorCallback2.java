package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Error consumer: casts the value to Throwable and hands it to handleError.
 */
final class ErrorCallback2 implements Consumer {
    private final MangaActionHost.MangaActionListener owner;

    public ErrorCallback2(MangaActionHost.MangaActionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        MangaActionHost.MangaActionListener.handleError(this.owner, (Throwable) value);
    }
}
