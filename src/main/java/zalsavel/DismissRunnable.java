/*
 * Defers an IronSourceListener's dispatchDismiss call into a Runnable that can be posted and run
 * later.
 */
package zalsavel;

final class DismissRunnable implements Runnable {
    private final IronSourceListener listener;

    public DismissRunnable(final IronSourceListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.dispatchDismiss();
    }
}
