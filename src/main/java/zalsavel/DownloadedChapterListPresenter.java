/*
 * Presenter for the downloaded chapter list. loadItems maps the download manager's chapter groups
 * into a SectionList through SectionListMapper. loadSections builds section rows from those groups
 * inside a fromCallable Flowable using DownloadSectionsCallable. While registered on BusRegistry,
 * it reloads whenever an IntBox event arrives. buildSections puts a summary row first, then a
 * manga info row and a chapter group row for each non-empty group.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Flowable;

public final class DownloadedChapterListPresenter extends AbstractChapterDownloadPresenter {

    public DownloadedChapterListPresenter(SectionSource.Listener<SectionSource.Item> listener) {
        super(listener);
    }

    @Override
    public final void registerEventBus() {
        // The list is prepared before subscribing. A second registration is caught and only
        // logged.
        prepareList();

        try {
            BusRegistry.getInstance().register(this);
        } catch (Exception e) {
            LOG.warn("registerEventBus. already register before");
        }
    }

    @Override
    public final void unregisterEventBus() {
        try {
            // Bus unregistration runs before the superclass teardown. Unregistering without an
            // earlier register is logged, not thrown.
            BusRegistry.getInstance().unregister(this);
        } catch (Exception e) {
            LOG.warn("unRegisterEventBus. NOT register " + getClass().getSimpleName() + " before");
        }

        super.unregisterEventBus();
    }

    @Override
    public final Flowable<SectionList> loadItems() {
        return downloadManager.getChapters().map(SectionListMapper.INSTANCE);
    }

    @Override
    public final Flowable<List<DownloadTarget>> loadSections(List<MangaGroupItem> groups) {
        return Flowable.fromCallable(new DownloadSectionsCallable(groups));
    }

    @BusSubscribe
    public final void onChapterDeleteCompleted(IntBox event) {
        // Any IntBox event triggers reload(false); the event's contents are not read.
        reload(false);
    }

    /**
     * Null or empty input returns an empty list. Example: groups with 3, 0 and 2 chapters give a
     * summary row for 3 groups and 5 chapters, then info and group rows for the first and third
     * groups, five rows in all. The group count in the summary includes empty groups.
     */
    static List<DownloadTarget> buildSections(List<MangaGroupItem> groups) {
        List<DownloadTarget> sections = new ArrayList<>();
        if (groups != null && groups.size() > 0) {
            int groupCount = groups.size();
            int chapterCount = 0;
            for (MangaGroupItem group : groups) {
                if (group.getItemCount() != 0) {
                    chapterCount += group.getItemCount();
                    MangaGroupHolder holder = (MangaGroupHolder) group;
                    ItemCountHolder first = (ItemCountHolder) holder.items.get(0);
                    // The last number is the group's item count minus its selected items, so a
                    // group of 4 with 1 selected gives 3.
                    DownloadTarget mangaSection = new DownloadTarget(true, 11, new DownloadedMangaInfo(first.data.mangaId, first.data.mangaName, first.data.sourceId, holder.items.size() - holder.selectedItems.size()));
                    sections.add(mangaSection);
                    mangaSection.count = group.getItemCount();
                    sections.add(new DownloadTarget(true, 12, new DownloadedChapterGroup(first.data.mangaId, first.data.mangaName, first.data.sourceId)));
                }
            }
            // Summary row goes first, with the number of groups and the total chapter count
            sections.add(0, new DownloadTarget(true, 13, new DeleteExplainInfo(groupCount, chapterCount)));
        }
        return sections;
    }

}
