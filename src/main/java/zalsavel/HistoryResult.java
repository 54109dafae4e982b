package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading history ready to show: the group of titles read (latest first) and the rows of the
 * list, in order.
 */
public final class HistoryResult {
    public final SourceCursorAdapter<RecyclerItem> group;
    public final List<Object> rows = new ArrayList<>();

    public HistoryResult(SourceCursorAdapter<RecyclerItem> group) {
        this.group = group;
    }
}
