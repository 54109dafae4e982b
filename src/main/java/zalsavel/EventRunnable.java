package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Captures a listener and an IronSourceError, and calls dispatchError with them when run.
 */
final class EventRunnable implements Runnable {
    private final IronSourceListener listener;
    private final IronSourceError event;

    public EventRunnable(final IronSourceListener listener, final IronSourceError event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public final void run() {
        this.listener.dispatchError(this.event);
    }
}
