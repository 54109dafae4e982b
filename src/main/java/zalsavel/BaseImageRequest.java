package zalsavel;

/**
 * A page image to load. kind tells the credit pages apart: 0 for the credit that opens the
 * chapter, 1 for the others (PageRole order).
 */
public abstract class BaseImageRequest {
    public final int kind;

    protected BaseImageRequest(int kind) {
        this.kind = kind;
    }
}
