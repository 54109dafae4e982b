package zalsavel;

import io.reactivex.Observable;

/**
 * One module of the initial sync after sign-in (favorites or recents): counts its local and
 * remote items, clears its local data, syncs (merging the local data into the remote one, or
 * taking the remote data alone) and deletes its remote data.
 */
public interface InitialSyncManager {
    /**
     * The module's local and remote item counts.
     */
    Observable<InitialSyncData> getCounts();

    /**
     * With mergeLocal the local items are uploaded first, then the remote items are written to the
     * device. progressWeight is the module's share of the whole sync (0 to 1). Emits true when done.
     */
    Observable<Boolean> sync(boolean mergeLocal, double progressWeight, int remoteCount);

    /**
     * Removes the module's local data; emits true when done.
     */
    Observable<Boolean> clear();

    /**
     * Deletes the module's data on the server; emits true when done.
     */
    Observable<Boolean> deleteRemoteData();
}
