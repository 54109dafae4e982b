/*
 * Forwards each emitted Throwable to ForYouFragment.onStateError for the captured fragment, so it
 * can serve as the error callback of the state stream.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouStateErrorConsumer implements Consumer {
    private final ForYouFragment fragment;

    public ForYouStateErrorConsumer(ForYouFragment forYouFragment) {
        this.fragment = forYouFragment;
    }

    @Override
    public void accept(Object obj) {
        ForYouFragment.onStateError(this.fragment, (Throwable) obj);
    }
}
