/*
 * Stateless single-instance consumer that casts each emitted value to Boolean and passes it to the
 * recent presenter's static onRefreshResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;
import io.reactivex.functions.Consumer;

public final class RecentRefreshConsumer implements Consumer {
    public static final RecentRefreshConsumer INSTANCE = new RecentRefreshConsumer();

    @Override
    public final void accept(Object obj) {
        RecentPresenter.onRefreshResult((Boolean) obj);
    }
}
