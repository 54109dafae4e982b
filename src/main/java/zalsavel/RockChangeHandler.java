package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import io.reactivex.functions.Consumer;

/**
 * Consumer for a RockChange result. It passes both callbacks and the value to
 * GiftMenuPresenter.onGiftAwarded.
 */
final class RockChangeHandler implements Consumer {

    private final GiftMenuPresenter owner;
    private final Runnable onSuccess, onFailure;

    public RockChangeHandler(GiftMenuPresenter owner, Runnable onSuccess, Runnable onFailure) {
        this.owner = owner;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void accept(Object arg) {
        // The argument must be a RockChange, or this cast throws ClassCastException.
        GiftMenuPresenter.onGiftAwarded(owner, onSuccess, onFailure, (RockChange) arg);
    }

}
