/*
 * Forwards each emitted ForYouFragment.State to onStateLoaded together with a refresh flag fixed
 * at construction. A refreshing and a non-refreshing subscription can share one handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouStateConsumer implements Consumer {
    private final ForYouFragment fragment;
    private final boolean refresh;

    public ForYouStateConsumer(ForYouFragment forYouFragment, boolean refresh) {
        this.fragment = forYouFragment;
        this.refresh = refresh;
    }

    @Override
    public void accept(Object obj) {
        ForYouFragment.onStateLoaded(this.fragment, this.refresh, (ForYouFragment.State)obj);
    }
}
