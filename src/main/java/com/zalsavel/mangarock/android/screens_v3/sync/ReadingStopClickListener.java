/*
 * Click handler for the reading-progress sync row. When reading-history sync is enabled, it clears
 * its scheduler's pending callbacks, sets the state to STOP and runs the retry runnable
 * immediately. When sync is disabled, the click changes nothing.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import zalsavel.LocalChapterStore;
import zalsavel.LazyUserReadingHistorySyncManager;
import zalsavel.SyncRetryHandler;


final class ReadingStopClickListener implements View.OnClickListener {
    public static final ReadingStopClickListener INSTANCE = new ReadingStopClickListener();
    @Override
    public final void onClick(View view) {
        LazyUserReadingHistorySyncManager readingSync = LocalChapterStore.getLazyUserReadingHistorySyncManager();
        Object[] params = new Object[0];
        Intrinsics.checkNotNullParameter(params, "params");
        if (readingSync.enabled) {
            SyncRetryHandler syncRetryHandler = readingSync.scheduler;
            syncRetryHandler.handler.removeCallbacks(null);
            // STOP is stored before the runnable is run.
            syncRetryHandler.state = SyncRetryHandler.SyncState.STOP;
            syncRetryHandler.retryRunnable.run();
        }
    }
}
