package zalsavel;

import io.reactivex.Observable;

/**
 * A sync manager with the observable of its local and remote counts.
 */
final class ManagerCount {
    final InitialSyncManager manager;
    final Observable<InitialSyncData> countObservable;

    ManagerCount(InitialSyncManager manager, Observable<InitialSyncData> countObservable) {
        this.manager = manager;
        this.countObservable = countObservable;
    }
}
