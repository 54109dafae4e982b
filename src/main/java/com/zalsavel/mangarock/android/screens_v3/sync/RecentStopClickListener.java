/*
 * Click handler for the recent sync row. When recent sync is enabled, it clears the timer's
 * pending callbacks, sets the state to STOP and runs the retry runnable right away. When sync is
 * disabled, the click changes nothing.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import zalsavel.LocalChapterStore;
import zalsavel.RecentSyncManager;
import zalsavel.SyncRetryHandler;


final class RecentStopClickListener implements View.OnClickListener {
    public static final RecentStopClickListener INSTANCE = new RecentStopClickListener();
    @Override
    public final void onClick(View view) {
        RecentSyncManager recentSync = LocalChapterStore.getRecentSyncManager();
        Object[] params = new Object[0];
        Intrinsics.checkNotNullParameter(params, "params");
        if (recentSync.enabled) {
            SyncRetryHandler syncRetryHandler = recentSync.syncTimer;
            syncRetryHandler.handler.removeCallbacks(null);
            // STOP is stored before the runnable is run.
            syncRetryHandler.state = SyncRetryHandler.SyncState.STOP;
            syncRetryHandler.retryRunnable.run();
        }
    }
}
