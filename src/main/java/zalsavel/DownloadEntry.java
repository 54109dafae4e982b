package zalsavel;

public final class DownloadEntry {
    int id;
    int queued;
    int failed;
    int status;
    DownloadProgress task;
    DownloadController controller;

    /**
     * Argument order differs from field order: status comes before queued and failed.
     */
    public DownloadEntry(int id, int status, int queued, int failed, DownloadProgress downloadTask, DownloadController downloadController) {
        this.id = id;
        this.queued = queued;
        this.failed = failed;
        this.status = status;
        task = downloadTask;
        controller = downloadController;
    }
}
