/*
 * Click handler for the favorites sync row. When favorite sync is enabled, it clears the retry
 * handler's pending callbacks, marks its state STOP and runs its retry runnable at once. When sync
 * is disabled, the click changes nothing.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.view.View;

import zalsavel.FavoriteSyncManager;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.LocalChapterStore;
import zalsavel.SyncRetryHandler;


final class FavoriteStopClickListener implements View.OnClickListener {
    public static final FavoriteStopClickListener INSTANCE = new FavoriteStopClickListener();
    @Override
    public final void onClick(View view) {
        FavoriteSyncManager favoriteSync = LocalChapterStore.getFavoriteSyncManager();
        Object[] params = new Object[0];
        Intrinsics.checkNotNullParameter(params, "params");
        if (favoriteSync.syncEnabled) {
            SyncRetryHandler syncRetryHandler = favoriteSync.syncThrottle;
            syncRetryHandler.handler.removeCallbacks(null);
            // The runnable is run only after STOP is stored.
            syncRetryHandler.state = SyncRetryHandler.SyncState.STOP;
            syncRetryHandler.retryRunnable.run();
        }
    }
}
