/*
 * Forwards each emitted ForYouFragment.State to ForYouFragment.handleState for the captured
 * fragment. A value of another type fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouStateHandler implements Consumer {
    private final ForYouFragment fragment;

    public ForYouStateHandler(ForYouFragment forYouFragment) {
        this.fragment = forYouFragment;
    }

    @Override
    public void accept(Object obj) {
        ForYouFragment.handleState(this.fragment, (ForYouFragment.State)obj);
    }
}
