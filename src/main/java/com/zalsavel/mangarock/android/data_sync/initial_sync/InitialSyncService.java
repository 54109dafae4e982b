package com.zalsavel.mangarock.android.data_sync.initial_sync;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import zalsavel.InitialSyncCoordinator;
import zalsavel.InitialSyncData;
import zalsavel.Injector;

/**
 * Runs the initial sync after sign-in in the background, so it goes on while the screens change.
 * A merge keeps the device's favorites and recents and adds them to the account's; a delete drops
 * them and takes the account's data alone. Progress and the end are posted by the coordinator.
 */
public class InitialSyncService extends Service {
    private static final String ACTION_MERGE = "initial-sync-merge";
    private static final String ACTION_DELETE = "initial-sync-delete";
    private static final String EXTRA_SYNC_DATA = "initial-sync-data";

    private InitialSyncCoordinator coordinator;

    /**
     * Syncs, keeping the device's data (merged into the account's).
     */
    public static void startMerge(Context context, List<InitialSyncData> localCounts) {
        start(context, ACTION_MERGE, localCounts);
    }

    /**
     * Syncs, dropping the device's data for the account's.
     */
    public static void startDelete(Context context, List<InitialSyncData> localCounts) {
        start(context, ACTION_DELETE, localCounts);
    }

    private static void start(Context context, String action, List<InitialSyncData> localCounts) {
        Intent intent = new Intent(context, InitialSyncService.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_SYNC_DATA, localCounts == null ? null : new ArrayList<>(localCounts));
        context.startService(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Injector.instance.component.keyValueStore().putBoolean("initial-sync-triggered", true);
        if (coordinator == null) {
            coordinator = new InitialSyncCoordinator();
        }
        List<InitialSyncData> syncData = (List<InitialSyncData>) intent.getSerializableExtra(EXTRA_SYNC_DATA);
        if (ACTION_DELETE.equals(intent.getAction())) {
            coordinator.startSyncWithRemote(syncData, this, startId);
        } else {
            coordinator.startSyncWithCounts(syncData, this, startId);
        }
        return START_NOT_STICKY;
    }

    /**
     * The coordinator's report: 1 when the sync ended (done or failed), which ends the service.
     */
    public void notifyStatus(int status) {
        if (status == 1) {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
