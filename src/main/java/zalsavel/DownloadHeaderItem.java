/*
 * Header entry for download lists. Both three-argument constructors mark it full span, and the
 * count constructor always uses type 1 with the boxed count as data; loaded starts false.
 */
package zalsavel;

/**
 * Header item added at the top of download lists.
 */
public final class DownloadHeaderItem extends DownloadTarget implements MangaItem {
    public boolean loaded = false;

    public DownloadHeaderItem(int count, String title) {
        super(count, title);
    }

    public DownloadHeaderItem(boolean fullSpan, int type, int count) {
        super(true, 1, Integer.valueOf(count));
    }

    public DownloadHeaderItem(boolean fullSpan, int type, Object data) {
        super(true, type, data);
    }
}
