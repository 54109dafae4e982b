/*
 * Plain data for one manga card shown by DownloadMangaHolder: its identity, cover version, name,
 * download totals and whether reading can resume.
 */
package zalsavel;

public final class DownloadMangaInfo {
    String name;
    int coverVersion;
    int downloadedChapters;
    /**
     * Raw byte count; DownloadMangaHolder divides it down to megabytes for display.
     */
    long storageBytes;
    int mangaId;
    boolean resumable;

    public DownloadMangaInfo(int mangaId, int coverVersion, String name, boolean resumable) {
        // Delegates with zero downloaded chapters and zero storage bytes.
        this(mangaId, coverVersion, name, 0, 0L, resumable);
    }

    public DownloadMangaInfo(int mangaId, int coverVersion, String name, int downloadedChapters, long storageBytes, boolean resumable) {
        this.mangaId = mangaId;
        this.coverVersion = coverVersion;
        this.name = name;
        this.downloadedChapters = downloadedChapters;
        this.storageBytes = storageBytes;
        this.resumable = resumable;
    }
}
