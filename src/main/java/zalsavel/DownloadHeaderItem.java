package zalsavel;

/**
 * Header item added at the top of download lists.
 */
public final class DownloadHeaderItem extends DownloadTarget implements MangaItem {
    public boolean loaded = false;

    public DownloadHeaderItem(int i, String l) {
        super(i, l);
    }

    public DownloadHeaderItem(boolean z, int i, int m) {
        super(true, 1, Integer.valueOf(m));
    }

    /**
     * The payload can be any object, e.g. an IntRange for range headers built with type 7.
     */
    public DownloadHeaderItem(boolean z, int i, Object obj) {
        super(true, i, obj);
    }
}
