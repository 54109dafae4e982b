/*
 * Event for a cancelled chapter download that carries the reason code, directory, name and task.
 * DownloadState copies the reason code and task and sets status 4.
 */
package zalsavel;

public final class DownloadCancelEvent extends DownloadEvent {
    public String directory;
    public String name;
    public int reasonCode;
    public PageRole task;

    public DownloadCancelEvent(int chapterId, long timestamp, PageRole task, int reasonCode, String directory, String name) {
        this.chapterId = chapterId;
        this.timestamp = timestamp;
        this.reasonCode = reasonCode;
        this.directory = directory;
        this.name = name;
        this.task = task;
    }
}
