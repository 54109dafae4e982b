package zalsavel;

import io.reactivex.disposables.Disposable;

/**
 * Starts one run of a restartable load of an RxPresenter and hands back its subscription.
 */
public interface RestartableFactory {
    Disposable create();
}
