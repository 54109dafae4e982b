package zalsavel;

/**
 * How far the initial sync is, in percent (0 to 100, may have a fraction).
 */
public final class SyncProgressEvent extends SyncEvent {
    public final Number progress;

    public SyncProgressEvent(Number progress) {
        this.progress = progress;
    }
}
