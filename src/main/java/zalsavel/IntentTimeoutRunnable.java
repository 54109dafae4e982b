/*
 * Runnable that, when run, logs a warning under the tag EnhancedIntentService naming the intent's
 * action, then calls finish on the captured BroadcastFinisher.
 */
package zalsavel;

import android.content.Intent;
import android.util.Log;

/**
 * Runnable to handle intent timeout.
 */
final class IntentTimeoutRunnable implements Runnable {
    private final BroadcastFinisher service;
    private final Intent intent;

    IntentTimeoutRunnable(BroadcastFinisher service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public final void run() {
        String action = this.intent.getAction();
        // The 61 is the fixed text's length, 41 characters before the action and 20 after.
        // String.valueOf turns a null action into "null", so the length call cannot fail.
        StringBuilder sb = new StringBuilder(
                String.valueOf(action).length() + 61);
        sb.append("Service took too long to process intent: ")
                .append(action)
                .append(" App may get closed.");
        Log.w("EnhancedIntentService", sb.toString());
        this.service.finish();
    }
}
