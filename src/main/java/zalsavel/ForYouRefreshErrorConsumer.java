/*
 * Forwards each emitted Throwable to BaseForYouFragment.onRefreshError for the captured fragment,
 * so it can serve as the error callback of a refresh subscription.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouRefreshErrorConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouRefreshErrorConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }

    @Override
    public void accept(Object obj) {
        BaseForYouFragment.onRefreshError(this.fragment, (Throwable) obj);
    }
}
