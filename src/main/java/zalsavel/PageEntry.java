/*
 * Pairs a PageRole with its text; both fields start null.
 */
package zalsavel;

public final class PageEntry {
    public PageRole role;
    public String text;
}
