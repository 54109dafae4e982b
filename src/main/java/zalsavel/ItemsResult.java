package zalsavel;

import java.util.List;

/**
 * One loaded page of a catalog: its groups of titles, whether they replace the groups shown so far
 * (clear), go before them (prepend), and whether no page follows (lastPage).
 */
public class ItemsResult {
    public final List<MangaGroupItem> groups;
    public final boolean clear;
    public final boolean lastPage;
    /** True when the page goes before the groups shown so far (a page loaded upwards). */
    public final boolean prepend;

    public ItemsResult(List<MangaGroupItem> groups, boolean clear, boolean lastPage) {
        this(groups, clear, lastPage, false);
    }

    public ItemsResult(List<MangaGroupItem> groups, boolean clear, boolean lastPage, boolean prepend) {
        this.groups = groups;
        this.clear = clear;
        this.lastPage = lastPage;
        this.prepend = prepend;
    }
}
