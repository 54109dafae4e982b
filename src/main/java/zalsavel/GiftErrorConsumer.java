package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed gift award to the presenter, with the caller's finish step.
 */
final class GiftErrorConsumer implements Consumer<Throwable> {
    private final GiftMenuPresenter presenter;
    private final Runnable onFinish;

    GiftErrorConsumer(GiftMenuPresenter presenter, Runnable onFinish) {
        this.presenter = presenter;
        this.onFinish = onFinish;
    }

    @Override
    public void accept(Throwable throwable) {
        GiftMenuPresenter.onGiftAwardFailed(presenter, onFinish, throwable);
    }
}
