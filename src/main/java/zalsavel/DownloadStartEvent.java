/*
 * Event for a download that begins or resumes, carrying the page total, filenames and requests.
 * DownloadState copies the filenames and requests, stores resume as finished and sets status 1.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.Request;

import java.util.List;

public final class DownloadStartEvent extends DownloadEvent {
    public List<String> filenames;
    public List<Request> requests;
    public boolean resume;
    public int totalPages;

    public DownloadStartEvent(long timestamp, int chapterId, int totalPages, List<String> filenames, List<Request> requests, boolean resume) {
        this.type = 1;
        this.timestamp = timestamp;
        this.chapterId = chapterId;
        this.filenames = filenames;
        this.requests = requests;
        this.totalPages = totalPages;
        this.resume = resume;
    }
}
