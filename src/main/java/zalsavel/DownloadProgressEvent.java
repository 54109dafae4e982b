/*
 * Reports a chapter's download progress with priority and timestamp; the constructor sets type to
 * 1.
 */
package zalsavel;

public final class DownloadProgressEvent extends DownloadEvent {
    public int progress;

    public DownloadProgressEvent(long timestamp, int priority, int chapterId, int progress) {
        this.type = 1;
        this.timestamp = timestamp;
        this.priority = priority;
        this.chapterId = chapterId;
        this.progress = progress;
    }
}
