package zalsavel;

/**
 * A title's download-time estimate, kept by the caller between progress updates
 * (MangaRepository.updateDownloadStatus): the time one page takes, the number of chapters that
 * were downloading at the last update, and the smoothed time left.
 */
public final class DownloadStatus {
    public long time;
    public int previousDownloading;
    public long estimatedTime;
}
