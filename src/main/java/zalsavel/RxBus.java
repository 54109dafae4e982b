package zalsavel;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * The favorite changes posted on the app's event stream, as a Flowable: a title added to or taken
 * from the favorites anywhere in the app reaches the views that show that title's state.
 */
public final class RxBus {
    private RxBus() {
    }

    public static Flowable<FavoriteEvent> observe() {
        return EventBus.<Object>events().ofType(FavoriteEvent.class).toFlowable(BackpressureStrategy.BUFFER);
    }
}
