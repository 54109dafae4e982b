/*
 * Event for a failed page download that holds the page index and count, the message, the cause and
 * whether a retry is possible. DownloadState marks it status 3 only when it is not retryable.
 */
package zalsavel;

public final class DownloadErrorEvent extends DownloadEvent {
    public Throwable cause;
    public int pageCount;
    public int pageIndex;
    public String message;
    public PageRole task;
    public boolean retryable;

    public DownloadErrorEvent(long timestamp, PageRole task, int pageIndex, int pageCount, String message, boolean retryable, int priority, Throwable cause) {
        this.timestamp = timestamp;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.message = message;
        this.retryable = retryable;
        this.priority = priority;
        this.cause = cause;
        this.task = task;
    }
}
