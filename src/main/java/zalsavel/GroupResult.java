package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list ready to show: the groups it was built from and its rows in order (header rows, the list
 * header, section headers, titles). count is the number of titles; columnCount the grid's columns.
 */
public final class GroupResult {
    public final List<MangaGroupItem> groups = new ArrayList<>();
    public final List<Object> rows = new ArrayList<>();
    public GroupSource.Callback callback;
    public int count;
    public int columnCount = 1;

    public GroupResult(MangaGroupItem group) {
        if (group != null) {
            groups.add(group);
        }
    }

    public GroupResult(List<MangaGroupItem> groups) {
        if (groups != null) {
            this.groups.addAll(groups);
        }
    }
}
