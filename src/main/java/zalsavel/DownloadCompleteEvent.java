/*
 * Event for a finished download with page and chapter counts, byte total, duration, path and
 * priority. The constructor leaves chapterId and type unset. DownloadState turns it into status 2
 * and stores pageCount as errorCode.
 */
package zalsavel;

public class DownloadCompleteEvent extends DownloadEvent {
    public int chapterCount;
    public int durationSec;
    public int pageCount;
    public long totalBytes;
    public String path;
    public PageRole task;

    public DownloadCompleteEvent(long timestamp, PageRole task, int pageCount, int chapterCount, long totalBytes, int durationSec, String path, int priority) {
        this.timestamp = timestamp;
        this.pageCount = pageCount;
        this.chapterCount = chapterCount;
        this.totalBytes = totalBytes;
        this.durationSec = durationSec;
        this.path = path;
        this.priority = priority;
        this.task = task;
    }
}
