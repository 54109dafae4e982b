/*
 * Forwards each emitted Throwable to BaseForYouFragment.onTargetedError for the captured fragment,
 * so it can serve as the error callback of the targeted-list subscription.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouTargetedErrorConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouTargetedErrorConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }

    @Override
    public void accept(Object obj) {
        BaseForYouFragment.onTargetedError(this.fragment, (Throwable) obj);
    }
}
