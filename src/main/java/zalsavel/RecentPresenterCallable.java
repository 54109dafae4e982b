/*
 * Callable that holds a presenter and an item list and runs the presenter's static processItems
 * only when call is invoked, on the thread that invokes it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;

import java.util.List;
import java.util.concurrent.Callable;

public final class RecentPresenterCallable implements Callable {
    private final RecentPresenter presenter;
    private final List list;

    public RecentPresenterCallable(RecentPresenter recentPresenter, List list) {
        this.presenter = recentPresenter;
        this.list = list;
    }

    @Override
    public final Object call() {
        return RecentPresenter.processItems(this.presenter, this.list);
    }
}
