/*
 * RxJava function that turns a list of chapter lists into a SectionList. Each chapter is wrapped
 * in an ItemCountHolder and each inner list in a MangaGroupHolder, keeping the original order.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;

final class SectionListMapper implements Function {
    public static final SectionListMapper INSTANCE = new SectionListMapper();

    public SectionListMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        SectionList sectionList;
        List<List<MangaChapter>> chapters = (List<List<MangaChapter>>) obj;
        // Null or empty input gives a SectionList built from a single null group, not from an
        // empty group list.
        if (chapters != null && chapters.size() != 0) {
            List<MangaGroupItem> groups = new ArrayList<>(chapters.size());
            for (List<MangaChapter> group : chapters) {
                // An empty inner list still yields a group, just one with no items.
                List<ItemCountHolder> items = new ArrayList<>(group.size());
                for (MangaChapter chapter : group) {
                    items.add(new ItemCountHolder(chapter));
                }
                groups.add(new MangaGroupHolder(items));
            }
            sectionList = new SectionList(groups);
        } else {
            sectionList = new SectionList((MangaGroupItem) null);
        }
        return sectionList;
    }
}
