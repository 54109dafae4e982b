package zalsavel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Groups of titles together with the section headers that divide them. Each header (a
 * DownloadTarget) heads the next {@code count} items of the groups, taken in order; items past the
 * last header, or all items when there are no headers, belong to no section.
 */
public class SectionList {
    public final List<MangaGroupItem> groups;
    public final List<DownloadTarget> targets;
    /** One header cell per section, in order; a section's index is its place here. */
    public final List<HeaderItem> sections = new ArrayList<>();
    /** Number of items of all groups. */
    public final int size;

    public SectionList(MangaGroupItem group) {
        this(group == null ? Collections.<MangaGroupItem>emptyList() : Collections.singletonList(group));
    }

    public SectionList(List<MangaGroupItem> groups) {
        this(groups, null);
    }

    public SectionList(List<MangaGroupItem> groups, List<DownloadTarget> targets) {
        this.groups = groups == null ? Collections.<MangaGroupItem>emptyList() : groups;
        this.targets = targets == null ? Collections.<DownloadTarget>emptyList() : targets;
        int count = 0;
        for (MangaGroupItem group : this.groups) {
            if (group != null) {
                count += group.getCount();
            }
        }
        this.size = count;
        for (int i = 0; i < this.targets.size(); i++) {
            DownloadTarget target = this.targets.get(i);
            sections.add(new HeaderItem(target.pinned ? -1 : i, target));
        }
    }

    /** The header cell of the section at that index, or null when there is none. */
    public CatalogItem getItem(int sectionIndex) {
        if (sectionIndex < 0 || sectionIndex >= sections.size()) {
            return null;
        }
        return sections.get(sectionIndex);
    }

    /** The cells to show: each header followed by the items of its section. */
    public List<CatalogItem> toItems() {
        List<CatalogItem> items = new ArrayList<>(size + sections.size());
        int section = sections.isEmpty() ? -1 : 0;
        int leftInSection = section < 0 ? -1 : targets.get(0).count;
        if (section == 0) {
            items.add(sections.get(0));
        }
        for (MangaGroupItem group : groups) {
            if (group == null) {
                continue;
            }
            for (int i = 0; i < group.getCount(); i++) {
                // Headers whose section is used up (including empty ones) are placed before the
                // next item.
                while (section >= 0 && leftInSection == 0 && section + 1 < sections.size()) {
                    section++;
                    leftInSection = targets.get(section).count;
                    items.add(sections.get(section));
                }
                int itemSection = section >= 0 && leftInSection != 0 ? section : -1;
                items.add(new CatalogItem(CatalogItem.TYPE_ITEM, 1, itemSection, group.getItem(i)));
                if (leftInSection > 0) {
                    leftInSection--;
                }
            }
        }
        while (section >= 0 && section + 1 < sections.size()) {
            section++;
            items.add(sections.get(section));
        }
        return items;
    }

    /**
     * A full-width header cell; its data is the DownloadTarget it shows.
     */
    public static class HeaderItem extends CatalogItem {
        public HeaderItem(int position, DownloadTarget target) {
            super(CatalogItem.TYPE_HEADER, target.fullSpan ? Integer.MAX_VALUE : 1, position, target);
        }
    }
}
