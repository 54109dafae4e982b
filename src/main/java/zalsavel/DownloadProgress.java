package zalsavel;

/**
 * A title's download progress: its control code (13 when finished), the percentage and the
 * estimated time left.
 */
public final class DownloadProgress {
    public final int control;
    public final int percent;
    public final long time;

    public DownloadProgress(int control, int percent, long time) {
        this.control = control;
        this.percent = percent;
        this.time = time;
    }
}
