/*
 * Event for a failed attempt, with status code, attempt counts, reason, cancellation flag and
 * retry delay. DownloadState uses code, cancelled and maxAttempts to choose status 5, 6 or 8.
 */
package zalsavel;

public class DownloadRetryEvent extends DownloadEvent {
    public int attempts;
    public String reason;
    public boolean cancelled;
    public int code;
    public int maxAttempts;
    public int retryAfter;

    public DownloadRetryEvent(long timestamp, int priority, int chapterId, int code, int attempts, String reason, boolean cancelled, int retryAfter, int maxAttempts) {
        this.type = 1;
        this.timestamp = timestamp;
        this.priority = priority;
        this.chapterId = chapterId;
        this.code = code;
        this.attempts = attempts;
        this.reason = reason;
        this.cancelled = cancelled;
        this.retryAfter = retryAfter;
        this.maxAttempts = maxAttempts;
    }
}
