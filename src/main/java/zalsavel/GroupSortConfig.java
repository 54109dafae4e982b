package zalsavel;

/**
 * How a list is cut into sections: by source or not, and in which order.
 */
public final class GroupSortConfig {
    public final boolean groupBySources;
    public final int sortBy;

    public GroupSortConfig(boolean groupBySources, int sortBy) {
        this.groupBySources = groupBySources;
        this.sortBy = sortBy;
    }
}
