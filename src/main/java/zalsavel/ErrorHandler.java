package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Consumer for an error. It forwards the Throwable and onDone to GiftMenuPresenter.onGiftAwardFailed.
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
        GiftMenuPresenter.onGiftAwardFailed(owner, onDone, (Throwable) arg);
    }

}
