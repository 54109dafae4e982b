package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;

import io.reactivex.functions.Consumer;

/**
 * Hands the rocks the gift awarded to the presenter, with the caller's success and finish steps.
 */
final class GiftAwardedConsumer implements Consumer<RockChange> {
    private final GiftMenuPresenter presenter;
    private final Runnable onSuccess;
    private final Runnable onFinish;

    GiftAwardedConsumer(GiftMenuPresenter presenter, Runnable onSuccess, Runnable onFinish) {
        this.presenter = presenter;
        this.onSuccess = onSuccess;
        this.onFinish = onFinish;
    }

    @Override
    public void accept(RockChange change) {
        GiftMenuPresenter.onGiftAwarded(presenter, onSuccess, onFinish, change);
    }
}
