/*
 * Holds three int fields, offset, page and total, each starting at zero.
 */
package zalsavel;

public final class PageState {
    public int offset;
    public int page;
    public int total;
}
