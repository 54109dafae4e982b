/*
 * Consumer bound to one recent presenter that casts each emitted value to Throwable and passes it,
 * together with the presenter, to the static onLoadError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;
import io.reactivex.functions.Consumer;

public final class RecentLoadErrorConsumer implements Consumer {

    private final RecentPresenter presenter;

    public RecentLoadErrorConsumer(RecentPresenter recentPresenter) {
        this.presenter = recentPresenter;
    }

    @Override
    public final void accept(Object obj) {
        RecentPresenter.onLoadError(this.presenter, (Throwable) obj);
    }
}
