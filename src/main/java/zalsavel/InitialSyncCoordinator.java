/*
 * Runs the initial sync of favorites and recent items and reports its progress and outcome.
 * fetchLocalCounts zips each manager's count observable into a list of InitialSyncData, which the
 * caller then passes to startSyncWithCounts or startSyncWithRemote. Both start methods reset
 * progress and give each manager a share in proportion to its local plus remote count. They then
 * run the managers' sync observables on the io scheduler and zip their Boolean results. The zip's
 * outcome notifies the service, posts a completed or failed event and writes key-value flags;
 * progress is shared state guarded by lock.
 */
package zalsavel;

import android.os.Bundle;

import com.amazonaws.mobileconnectors.cognito.internal.util.StringUtils;
import com.zalsavel.mangarock.android.data_sync.initial_sync.InitialSyncService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coordinates the initial sync of the favorite and recent managers.
 */

@SuppressWarnings("ALL")
public final class InitialSyncCoordinator {
    /**
     * Both managers receive this coordinator while it is still being constructed. They must stay
     * declared above syncManagers, because field initializers run in textual order and would
     * otherwise put nulls into that list.
     */
    public final InitialSyncFavoriteManager favoriteSyncManager = new InitialSyncFavoriteManager(this,
            new AppSyncServiceImpl(), new FavoriteCacheService());
    public final InitialSyncRecentManager recentSyncManager = new InitialSyncRecentManager(this,
            new AppSyncServiceImpl(), new RecentCacheService());

    /**
     * Guards progress, so concurrent callers of addProgress add their slices without losing
     * updates.
     */
    private final Object lock = new Object();
    /**
     * The order here is the order of the InitialSyncData entries in the list that fetchLocalCounts
     * emits.
     */
    public final ArrayList<InitialSyncManager> syncManagers = new ArrayList<>(Arrays.asList(favoriteSyncManager, recentSyncManager));
    private final Logger logger = Logger.builder().tag("InitialSyncHandler").build();

    /**
     * Not final: a container that was disposed when a run finished is replaced before the next run
     * adds to it.
     */
    CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Running total of progress slices, set back to zero at the start of each sync run.
     */
    private double progress;

    /**
     * Stores the preference flags that mark the initial sync as finished.
     */
    public static final void markSyncCompleted(InitialSyncCoordinator initialSyncCoordinator) {
        // Success state: the full sync is marked done, and the retry, triggered and failed flags
        // that reportSyncError may have set are cleared.
        Injector.Companion.appComponent.keyValueStore().putBoolean("user-already-do-full-initial-sync", true);
        Injector.Companion.appComponent.keyValueStore().putBoolean("retry-sync-showing", false);
        Injector.Companion.appComponent.keyValueStore().putBoolean("initial-sync-triggered", false);
        Injector.Companion.appComponent.keyValueStore().putBoolean("initial-sync-failed", false);
    }

    /**
     * Forgets the signed-out account's sync (its flags, merge choice and the stores' sync times)
     * and stops the library's sync, so that the next account's initial sync runs as a new user's.
     */
    public static void resetSyncState() {
        // Each listed flag is set to false, including the reading-history lazy-sync flag, which
        // the start methods never write.
        for (String flag : new String[] {"user-already-do-full-initial-sync", "user-reading-history-lazy-sync-done",
                "retry-sync-showing", "initial-sync-triggered", "initial-sync-failed"}) {
            Injector.Companion.appComponent.keyValueStore().putBoolean(flag, false);
        }
        SyncStateStore.setUserMergeDataOption(null);
        // Reading-history sync state is cleared too, although no reading-history manager is in
        // syncManagers.
        for (SyncStateStore store : new SyncStateStore[] {new FavoriteCacheService(), new RecentCacheService(), new ReadingHistoryCacheService()}) {
            store.clearSyncState();
        }
        // Runs only after the flags, the merge choice and the stores above have been reset; the
        // local chapter store is cleaned up last.
        InitialSyncController.refreshFullSyncState();
        LocalChapterStore.cleanup();
    }

    /**
     * Adds a slice to the overall progress and posts the new value.
     */
    public final void addProgress(final double progressSlice) {
        // The before and after logs read progress outside the lock, so under concurrent calls they
        // may show another thread's update.
        AppLogger.Companion.debug("INITIAL_SYNC_PROGRESS: Before " + progress, new Object[0]);
        synchronized (lock) {
            progress += progressSlice;
            // Posting inside the lock keeps the posted values in the same order as the sums. For
            // example, slices 0.25 then 0.5 starting from zero post 0.25 and then 0.75.
            EventBus.getBus().post(new SyncProgressEvent(progress));
        }
        AppLogger.Companion.debug("INITIAL_SYNC_PROGRESS: after " + progress, new Object[0]);
    }

    /**
     * Collects the sync data of every manager.
     */
    public final Observable<List<InitialSyncData>> fetchLocalCounts() {

        final ArrayList<ManagerCount> countingObservables = new ArrayList<>();

        for (InitialSyncManager manager : this.syncManagers) {
            // getCounts is called for every manager before the zip subscribes to any of the
            // returned observables.
            countingObservables.add(new ManagerCount(manager, manager.getCounts()));
        }

        ArrayList<Observable<? extends InitialSyncData>> observables = new ArrayList<>();

        for (ManagerCount counter : countingObservables) {
            observables.add(counter.countObservable);
        }

        // zip emits one list after each count observable has emitted, with entries in syncManagers
        // order. SyncDataCollector drops any element that is not InitialSyncData.
        Observable<List<InitialSyncData>> listObservable = Observable.zip(observables, SyncDataCollector.INSTANCE);
        return listObservable;
    }

    /**
     * Starts the sync of every manager in parallel, each one weighted by its local and remote counts.
     */
    public final void startSyncWithCounts(final List<InitialSyncData> syncData, InitialSyncService service, int startId) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        double totalPoint = 0.0d;
        // progress restarts at zero under the lock, and addProgress(0.0) then posts that zero to
        // listeners.
        synchronized (lock) {
            progress = 0.0d;
        }
        addProgress(0.0d);
        if (syncData != null) {
            for (InitialSyncData aSyncData : syncData) {
                // totalPoint is the sum of local plus remote counts over all managers, and stays
                // 0.0 for a null or empty list.
                totalPoint = (double) (aSyncData.localCount + aSyncData.remoteCount) + totalPoint;
            }
        }

        ArrayList<Observable<Boolean>> allSubscriptions = new ArrayList<>();
        if (syncData != null) {
            for (InitialSyncData data : syncData) {
                // Example: favorites with 10 local and 30 remote items and recent with 0 local and
                // 60 remote give a total of 100 and shares of 0.4 and 0.6. A zero total gives
                // every manager a share of 0 instead of dividing by zero.
                double progressShare = totalPoint == 0.0d ? 0.0d : (double) (data.localCount + data.remoteCount) / totalPoint;
                Observable rxstartWork;
                switch (data.manager) {
                    case INITIAL_SYNC_FAVORITE_MANAGER:
                        // The first argument is true only when this manager has local items; its
                        // remote count is passed as well.
                        rxstartWork = this.favoriteSyncManager.sync(data.localCount > 0, progressShare, data.remoteCount);
                        break;
                    case INITIAL_SYNC_RECENT_MANAGER:
                        rxstartWork = this.recentSyncManager.sync(data.localCount > 0, progressShare, data.remoteCount);
                        break;
                    default:
                        // Any other InitialSyncType ends the method with this exception before
                        // anything is subscribed.
                        throw new NoWhenBranchMatchedException();
                }
                // subscribeOn(io) runs each manager's sync on an io worker, so the managers work
                // in parallel.
                allSubscriptions.add(rxstartWork.subscribeOn(Schedulers.io()));
            }
        }

        // zip emits once every manager's observable has emitted, and calls the success handler
        // with the combined value, which that handler does not read. Any error goes to the failure
        // handler. An empty list completes without calling either handler.
        Disposable subscription = Observable.zip(allSubscriptions, BooleanAndCombiner.INSTANCE)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean it) {
                        // Both handlers notify the service first, then record the outcome and post
                        // the matching event.
                        service.notifyStatus(1);
                        markSyncCompleted(InitialSyncCoordinator.this);
                        EventBus.getBus().post(new SyncCompletedEvent());
                        // Disposing the container also disposes this run's subscription, which is
                        // why the check below creates a fresh container for the next run.
                        if (!subscriptions.isDisposed()) {
                            subscriptions.dispose();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        service.notifyStatus(1);
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        // reportSyncError sets the failure flags and logs the error before
                        // SyncFailedEvent is posted.
                        InitialSyncCoordinator.reportSyncError(it);
                        EventBus.getBus().post(new SyncFailedEvent());
                        if (!subscriptions.isDisposed()) {
                            subscriptions.dispose();
                        }
                    }
                });

        // A disposed CompositeDisposable immediately disposes anything added to it, so a container
        // emptied by an earlier run is replaced first.
        if (subscriptions.isDisposed()) {
            subscriptions = new CompositeDisposable();
        }
        // A run started while another is still active shares this container, so whichever run
        // finishes first disposes both subscriptions.
        subscriptions.add(subscription);


    }

    /**
     * Same flow as startSyncWithCounts, except that each manager first clears its data and then
     * syncs as if it had no local items; the results are combined through BooleanAllCombiner.
     */
    public final void startSyncWithRemote(final List<InitialSyncData> syncData, InitialSyncService service, int startId) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        double totalPoint = 0.0d;
        synchronized (lock) {
            progress = 0.0d;
        }
        addProgress(0.0d);
        if (syncData != null) {
            for (InitialSyncData aSyncData : syncData) {
                totalPoint = (double) (aSyncData.localCount + aSyncData.remoteCount) + totalPoint;
            }
        }

        ArrayList<Observable<Boolean>> allSubscriptions = new ArrayList<>();
        if (syncData != null) {
            for (InitialSyncData data : syncData) {
                double progressShare = totalPoint == 0.0d ? 0.0d : (double) (data.localCount + data.remoteCount) / totalPoint;
                InitialSyncManager manager;
                switch (data.manager) {
                    case INITIAL_SYNC_FAVORITE_MANAGER:
                        manager = this.favoriteSyncManager;
                        break;
                    case INITIAL_SYNC_RECENT_MANAGER:
                        manager = this.recentSyncManager;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                final InitialSyncManager currentManager = manager;
                // The sync starts only when clear emits. A clear that completes without emitting
                // makes the zip complete with no value, so neither handler runs.
                Observable rxstartWork =
                        currentManager.clear().flatMap(new RemoteSyncFunction(currentManager, progressShare, data));
                Intrinsics.checkExpressionValueIsNotNull(rxstartWork, "sync.flatMap { manager.i\u2026alSyncData.remoteCount) }");
                allSubscriptions.add(rxstartWork.subscribeOn(Schedulers.io()));
            }
        }

        Disposable subscription = Observable.zip(allSubscriptions, BooleanAllCombiner.INSTANCE)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean it) {
                        service.notifyStatus(1);
                        markSyncCompleted(InitialSyncCoordinator.this);
                        EventBus.getBus().post(new SyncCompletedEvent());
                        if (!subscriptions.isDisposed()) {
                            subscriptions.dispose();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        service.notifyStatus(1);
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        InitialSyncCoordinator.reportSyncError(it);
                        EventBus.getBus().post(new SyncFailedEvent());
                        if (!subscriptions.isDisposed()) {
                            subscriptions.dispose();
                        }
                    }
                });

        if (subscriptions.isDisposed()) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(subscription);
    }

    /**
     * Report initial Sync Error
     */
    public static void reportSyncError(final Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");

        // Failure state: the failed flag is set and the retry and triggered flags are cleared; a
        // later markSyncCompleted resets all three.
        Injector.Companion.appComponent.keyValueStore().putBoolean("initial-sync-failed", true);
        Injector.Companion.appComponent.keyValueStore().putBoolean("retry-sync-showing", false);
        Injector.Companion.appComponent.keyValueStore().putBoolean("initial-sync-triggered", false);

        // The message may be null or empty, and it is replaced only when at least one stack frame
        // exists.
        String reportString = e.getMessage();
        // Without a message, report the first frame of the stack trace
        if (StringUtils.isEmpty(reportString) && e.getStackTrace().length > 0) {
            // The first element is the frame where the error was thrown.
            StackTraceElement element = e.getStackTrace()[0];
            StackTraceElement s = element;
            reportString = "Class name: " + s.getClassName() + " method name: " + s.getMethodName() + " line number: " + s.getLineNumber();
        }

        Bundle params = new Bundle();
        params.putString("error", reportString);
        // With no message and no stack frames, the logged error is the original null or empty
        // message.
        FirebaseEventLogger.logEventSafely("SyncError", params);
    }
}
