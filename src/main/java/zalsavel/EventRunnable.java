package zalsavel;

/**
 * Captures a listener and an OfferwallError, and calls dispatchError with them when run.
 */
final class EventRunnable implements Runnable {
    private final IronSourceListener listener;
    private final OfferwallError event;

    public EventRunnable(final IronSourceListener listener, final OfferwallError event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public final void run() {
        this.listener.dispatchError(this.event);
    }
}
