package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Consumer for an error. It forwards the Throwable and onDone to GiftMenuPresenter.access$5600.
 */
final class ErrorHandler implements Consumer {

    private final GiftMenuPresenter owner;
    private final Runnable onDone;

    public ErrorHandler(GiftMenuPresenter owner, Runnable onDone) {
        this.owner = owner;
        this.onDone = onDone;
    }

    @Override
    public final void accept(Object arg) {
        GiftMenuPresenter.access$5600(owner, onDone, (Throwable) arg);
    }

}
