package zalsavel;

public final class DownloadEntry {
    int id;
    int queued;
    int failed;
    int status;
    DownloadProgress task;
    DownloadController controller;

    /**
     * Argument order differs from field order: i2 is status, i3 is queued, i4 is failed.
     */
    public DownloadEntry(int i, int i2, int i3, int i4, DownloadProgress downloadTask, DownloadController downloadController) {
        id = i;
        queued = i3;
        failed = i4;
        status = i2;
        task = downloadTask;
        controller = downloadController;
    }
}
