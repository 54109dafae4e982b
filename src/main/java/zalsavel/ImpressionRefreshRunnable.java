/*
 * Captures a dispatcher and an item list and, when run, hands both to the static
 * ImpressionDispatcher.refreshItems.
 */
package zalsavel;

import java.util.List;

final class ImpressionRefreshRunnable implements Runnable {
    private final List items;
    private final ImpressionDispatcher owner;

    public ImpressionRefreshRunnable(ImpressionDispatcher impressionDispatcher, List list) {
        owner = impressionDispatcher;
        items = list;
    }

    @Override
    public final void run() {
        ImpressionDispatcher.refreshItems(owner, items);
    }
}
