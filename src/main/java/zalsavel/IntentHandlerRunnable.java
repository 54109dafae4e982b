/*
 * Runnable that first has the captured zze handle the primary intent and only then passes that
 * same service and the second intent to zze.ॱ; both intents are fixed at construction.
 */
package zalsavel;

import android.content.Intent;

import com.google.android.gms.iid.zze;

public final class IntentHandlerRunnable implements Runnable {
    private final zze service;
    private final Intent intent;
    private final Intent extraIntent;

    public IntentHandlerRunnable(zze service, Intent intent, Intent extraIntent) {
        this.service = service;
        this.intent = intent;
        this.extraIntent = extraIntent;
    }

    @Override
    public final void run() {
        service.handleIntent(intent);
        zze.ॱ(service, extraIntent);
    }
}
