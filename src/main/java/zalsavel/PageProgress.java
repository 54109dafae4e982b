package zalsavel;

/**
 * How far a sync of the whole library has come: current of total titles synced.
 */
public final class PageProgress extends SyncEvent {
    public final int total;
    public final int current;

    public PageProgress(int total, int current) {
        this.total = total;
        this.current = current;
    }
}
