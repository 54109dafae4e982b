/*
 * Builds section headers for the first chapter group, one DownloadTarget per block of up to ten
 * unread chapters, and returns an empty list when the input is null or empty or when fewer than 30
 * chapters are unread.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class ChapterHeaderLoader implements Callable {
    private final ChapterListPresenter owner;
    private final List list;

    public ChapterHeaderLoader(ChapterListPresenter owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final Object call() {
        List targetList = new ArrayList<>();

        if (this.list == null || this.list.size() == 0) {
            return targetList;
        }

        MangaGroupHolder group = (MangaGroupHolder) this.list.get(0);
        // The unread count is items minus readItems, so with 25 unread chapters no headers are
        // made.
        if (group == null || group.items.size() - group.readItems.size() < 30) {
            return targetList;
        }

        // one header per block of up to 10 chapters
        for (int i = 0; i < group.items.size() - group.readItems.size(); i += 10) {
            // With 35 unread chapters the blocks get counts 10, 10, 10 and 5, titled 1, 11, 21 and
            // 31 when ascending, or 35, 25, 15 and 5 otherwise.
            int remaining = group.items.size() - group.readItems.size() - i;

            DownloadTarget target = new DownloadTarget();
            target.count = remaining > 10 ? 10 : remaining;
            target.title = owner.isSortAscending() ? String.valueOf(i + 1) : String.valueOf(remaining);

            targetList.add(target);
        }

        return targetList;
    }
}
