package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Builds the rows of a list from its groups of titles and its section headers: each section header
 * is followed by as many titles as it counts, in the order of the groups; titles past the last
 * section (or all of them, without sections) follow on their own.
 */
public final class GroupFlowables {
    private GroupFlowables() {
    }

    public static Flowable<GroupResult> create(final List<MangaGroupItem> groups, final List<? extends DownloadTarget> sections,
                                               final int columnCount, final GroupSortConfig config,
                                               final GroupSource.Callback callback) {
        return Flowable.fromCallable(new Callable<GroupResult>() {
            @Override
            public GroupResult call() {
                return build(groups, sections, columnCount, config, callback);
            }
        });
    }

    static GroupResult build(List<MangaGroupItem> groups, List<? extends DownloadTarget> sections, int columnCount,
                             GroupSortConfig config, GroupSource.Callback callback) {
        GroupResult result = new GroupResult(groups);
        result.callback = callback;
        result.columnCount = Math.max(1, columnCount);
        int section = 0;
        int leftInSection = -1;
        boolean withSections = sections != null && !sections.isEmpty() && (config == null || config.groupBySources);
        if (groups == null) {
            return result;
        }
        for (MangaGroupItem group : groups) {
            if (group == null) {
                continue;
            }
            for (int i = 0; i < group.getCount(); i++) {
                Object item = group.getItem(i);
                if (item == null) {
                    continue;
                }
                while (withSections && leftInSection <= 0 && section < sections.size()) {
                    DownloadTarget header = sections.get(section++);
                    result.rows.add(header);
                    leftInSection = header.count;
                }
                result.rows.add(item);
                result.count++;
                leftInSection--;
            }
        }
        return result;
    }
}
