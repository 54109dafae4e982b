package zalsavel;

/**
 * One row of a sectioned list that is not a plain item: a section header with its item count and
 * title (e.g. a source with the number of its titles, or a letter of the alphabet), or a special
 * row of a given view type carrying its data (a progress card, an explanation, a promotion ...).
 */
public class DownloadTarget {
    /** True for rows that span the whole width of the list. */
    public boolean fullSpan;
    /** The view type of the row. */
    public int type;
    /** What the row shows. */
    public Object data;
    /** Number of items in the section this row heads. */
    public int count;
    /** Text of a section header. */
    public String title;
    /** Key of the section (a source id, a letter ...). */
    public String key;
    /** True for a header kept in place at the top of the list, that heads no section of it. */
    public boolean pinned;

    public DownloadTarget() {
    }

    public DownloadTarget(boolean fullSpan, int type, Object data) {
        this.fullSpan = fullSpan;
        this.type = type;
        this.data = data;
    }

    public DownloadTarget(int count, String title) {
        this(count, title, null);
    }

    public DownloadTarget(int count, String title, String key) {
        this.fullSpan = true;
        this.count = count;
        this.title = title;
        this.key = key;
    }
}
