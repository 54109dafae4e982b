/*
 * Forwards each emitted Throwable to ForYouFragment.onRetryError together with a refresh flag
 * fixed at construction. One handler can then serve both refresh and non-refresh subscriptions.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouRetryErrorConsumer implements Consumer {
    private final ForYouFragment fragment;
    private final boolean refresh;

    public ForYouRetryErrorConsumer(ForYouFragment forYouFragment, boolean refresh) {
        this.fragment = forYouFragment;
        this.refresh = refresh;
    }

    @Override
    public void accept(Object obj) {
        ForYouFragment.onRetryError(this.fragment, this.refresh, (Throwable) obj);
    }
}
