/*
 * Passes each emission, unchanged and uncast, to ForYouFragment.onResult with the captured
 * fragment, so this consumer itself accepts any value type.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouResultConsumer implements Consumer {
    private final ForYouFragment fragment;

    public ForYouResultConsumer(ForYouFragment forYouFragment) {
        this.fragment = forYouFragment;
    }

    @Override
    public void accept(Object obj) {
        ForYouFragment.onResult(this.fragment, obj);
    }
}
