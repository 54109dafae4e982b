/*
 * Base for download events, with chapter id, priority, type and timestamp fields that subclasses
 * set.
 */
package zalsavel;

public abstract class DownloadEvent {
    public int chapterId;
    public int priority;
    public int type;
    public long timestamp;
}
