package zalsavel;

import java.util.List;

/**
 * Defers ImpressionDispatcher.refreshItems with the list captured at construction.
 */
final class RefreshRunnable implements Runnable {
    private final List items;
    private final ImpressionDispatcher owner;

    public RefreshRunnable(ImpressionDispatcher impressionDispatcher, List list) {
        owner = impressionDispatcher;
        items = list;
    }

    @Override
    public final void run() {
        ImpressionDispatcher.refreshItems(owner, items);
    }
}
