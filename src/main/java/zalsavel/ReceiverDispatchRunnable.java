/*
 * Bundles a DownloadReceiver with the Context, Intent and BroadcastReceiver.PendingResult of one
 * broadcast so the handling can be posted as a Runnable. run passes all four, unchanged, to the
 * static DownloadReceiver.handleReceive.
 */
package zalsavel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.lib.downloads.DownloadReceiver;

public final class ReceiverDispatchRunnable implements Runnable {
    private final DownloadReceiver receiver;
    private final Context context;
    private final Intent intent;
    private final BroadcastReceiver.PendingResult pendingResult;

    public ReceiverDispatchRunnable(DownloadReceiver receiver, Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        DownloadReceiver.handleReceive(this.receiver, this.context, this.intent, this.pendingResult);
    }
}
