package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * What one query of a list gives: the group of its items (none when the query found no cursor).
 */
public final class CursorGroup {
    public final MangaGroupItem group;

    public CursorGroup(MangaGroupItem group) {
        this.group = group;
    }

    public List<MangaGroupItem> toList() {
        List<MangaGroupItem> groups = new ArrayList<>();
        if (group != null) {
            groups.add(group);
        }
        return groups;
    }
}
