/*
 * Forwards each emitted Throwable to BaseForYouFragment.onLoadError for the captured fragment, so
 * it can serve as the error callback of a load subscription.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouLoadErrorConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouLoadErrorConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }

    @Override
    public void accept(Object obj) {
        BaseForYouFragment.onLoadError(this.fragment, (Throwable) obj);
    }
}
