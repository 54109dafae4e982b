package zalsavel;

/**
 * Asks for the sort order of the downloads.
 */
public interface DownloadSortListener {
    void showSortDialog();
}
