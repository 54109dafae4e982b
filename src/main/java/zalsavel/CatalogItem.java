package zalsavel;

/**
 * One cell of a catalog grid: its view type, how many grid columns it takes, the index of the
 * section it belongs to (-1 when it belongs to none) and the data it shows.
 */
public class CatalogItem {
    /** View type of a section header row. */
    public static final int TYPE_HEADER = -1;
    /** View type of the footer row (loading more). */
    public static final int TYPE_FOOTER = -2;
    /** View type of a title cell. */
    public static final int TYPE_ITEM = -3;
    /** View type of a banner row. */
    public static final int TYPE_BANNER = -4;

    public int viewType;
    public int spanSize;
    public int position;
    public Object data;

    public CatalogItem(int viewType, int spanSize, int position, Object data) {
        this.viewType = viewType;
        this.spanSize = spanSize;
        this.position = position;
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
