/*
 * Forwards each emitted Throwable to BaseForYouFragment.onFragmentFailure for the captured
 * fragment. The handler is a different one from the one ForYouFragmentErrorConsumer calls.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouFragmentErrorHandler implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouFragmentErrorHandler(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }

    @Override
    public void accept(Object obj) {
        BaseForYouFragment.onFragmentFailure(this.fragment, (Throwable) obj);
    }
}
