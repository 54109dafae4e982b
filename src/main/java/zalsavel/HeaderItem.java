package zalsavel;

/**
 * A row shown above the favorites list (update summary, promotion, its header).
 */
public class HeaderItem extends DownloadTarget {
    public HeaderItem(boolean fullSpan, int type, Object data) {
        super(fullSpan, type, data);
    }
}
