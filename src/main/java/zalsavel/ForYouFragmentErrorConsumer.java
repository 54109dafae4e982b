/*
 * Forwards each emitted Throwable to BaseForYouFragment.onFragmentError for the captured fragment.
 * The handler is a different one from the one ForYouFragmentErrorHandler calls.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouFragmentErrorConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouFragmentErrorConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }

    @Override
    public void accept(Object obj) {
        BaseForYouFragment.onFragmentError(this.fragment, (Throwable) obj);
    }
}
