/*
 * Builds the chapter section of a manga info screen as models added to an Epoxy controller. The
 * constructor reads an intent flag, picks one of two chapter view models by it, observes that
 * model's load state to request rebuilds, and starts the first load. buildModels then adds a
 * header, an optional sync-status row and one of three layouts (favorite list, forced new-chapter
 * list, or last-read card plus up-next or new list), followed by an optional "view all" button and
 * a release-frequency footer. The section shares the favorite flag, current manga, a count and the
 * footer text with the fragment-scoped parent view model.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.ChapterBaseViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.ForceShowChapterViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.NormalChapterViewModel;

import java.util.List;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import com.airbnb.epoxy.EpoxyController;

public final class ChapterBlock extends MangaInfoSection {
    /**
     * Used only to parse the manga's release-frequency JSON into a FrequencyConfig for the footer.
     */
    private final Gson gson;
    /**
     * Pixel size of the 8dp dimension; passed to the sync row only in the favorite, non-forced
     * layout.
     */
    private final int smallSpacing;
    /**
     * Pixel size of the 16dp dimension; passed to the sync row in the forced and non-favorite
     * layouts.
     */
    private final int largeSpacing;
    private ChapterBaseViewModel chapterViewModel;
    private MangaInfoViewModel parentViewModel;
    /**
     * Read once from the launching activity's intent; it fixes the view model class and is passed
     * to every load and layout choice afterwards.
     */
    private boolean forceShowNewChapter;

    public ChapterBlock(MangaBlock block, MangaInfoFragment parent) {
        super(block, parent);

        // Reads the activity from the fragment, so the fragment must already be attached when this
        // section is constructed.
        Activity parentActivity = parent.getActivity();
        forceShowNewChapter = parentActivity.getIntent().getBooleanExtra("force-show-new-chapter", false);
        // Scoped to the fragment, so this is the same instance other code using that fragment
        // sees, which is how the favorite flag and count are shared.
        parentViewModel = (MangaInfoViewModel) ViewModelProviders.of(parent).get(MangaInfoViewModel.class);
        this.gson = Injector.component.appComponent.gson();
        Context appContext = Injector.component.contextComponent.appContext();
        this.smallSpacing = appContext.getResources().getDimensionPixelSize(R.dimen.common_8dp);
        appContext = Injector.component.contextComponent.appContext();
        this.largeSpacing = appContext.getResources().getDimensionPixelSize(R.dimen.common_16dp);
        BaseViewModel vm = null;
        // The flag chooses between two view model classes once; both are cast to
        // ChapterBaseViewModel, so the rest of the class treats them alike.
        if (forceShowNewChapter) {
            vm = ViewModelProviders.of(getFragment()).get(ForceShowChapterViewModel.class);
        } else {
            vm = ViewModelProviders.of(getFragment()).get(NormalChapterViewModel.class);
        }
        chapterViewModel = (ChapterBaseViewModel) vm;
        // Tied to the parent's lifecycle; any non-null load state triggers a rebuild, while null
        // posts are ignored.
        chapterViewModel.loadState.observe(parent, new Observer<LoadState>() {
            @Override
            public void onChanged(LoadState loadState) {
                if (loadState != null) {
                    notifyDataChanged();
                }
            }

        });
        // Loading starts immediately with the favorite value as it stands at construction time.
        chapterViewModel.loadData(block, parentViewModel.isFavorite.getValue(), forceShowNewChapter);
    }

    @Override
    public void onRelease() {
        // Column 0 makes buildModels return early, so the section draws nothing until the column
        // is set to another value, while the reload below refreshes the data.
        getBlock().column = 0;
        chapterViewModel.loadData(getBlock(), parentViewModel.isFavorite.getValue(), forceShowNewChapter);
    }

    @Override
    public void buildModels(EpoxyController controller) {
        // Pinned blocks and blocks in column 0 or 1 produce no models; only other column values
        // render this section.
        if (getBlock().pinned || getBlock().column == 1 || getBlock().column == 0) {
            return;
        }
        // A null or empty set of new chapter ids counts as 0.
        int newChapterCount = (chapterViewModel.newChapterIds == null || chapterViewModel.newChapterIds.isEmpty()) ? 0 : chapterViewModel.newChapterIds.size();
        // postValue is applied later on the main thread, so the new count is used directly below
        // rather than read back.
        parentViewModel.count.postValue(newChapterCount);
        Integer selectedIndex = newChapterCount;
        // True only when favorite was toggled, at least one chapter is new and the screen is not
        // in forced mode; for example toggled with 3 new ids gives true, while 0 new ids gives
        // false.
        boolean canClearUpdateBadge = Boolean.TRUE.equals(parentViewModel.isFavoriteToggled.getValue())
                && (selectedIndex == null || selectedIndex != 0) && !forceShowNewChapter;
        // Header actions: download opens the download dialog for this block's id, the mark action
        // shows the mark-as-read dialog, and clear-updates clears the update badge.
        new ChapterMainHeaderModel()
                .idNumbers(getBlock().id)
                .downloadClickListener(new ParentClickListener(this))
                .markAsAction(new ReloadRunnable(this))
                .clearUpdatesAction(new RefreshRunnable(this))
                .canClearUpdates(canClearUpdateBadge)
                .addTo(controller);

        if (parentViewModel.isFavorite.getValue()) {
            if (!forceShowNewChapter) {
                // Render sync item
                addSyncItem(controller, smallSpacing, "SYNC-NO");
                // Favorite, non-forced layout: one row per chapter, marked read when its id is in
                // the new-id set.
                List<MangaChapter> chapterList = chapterViewModel.chapterList;
                if (chapterList == null || chapterList.isEmpty()) {
                    // do nothing
                } else {
                    int ck = chapterList.size();
                    for (int i = 0; i < ck; i++) {
                        int chapterId = chapterList.get(i).getId();
                        // Integer.hashCode returns the value itself, so the row id is chapterId
                        // plus the hash of "NO"; the "READ" and "NEW" sections add different
                        // string hashes, keeping their ids apart for the same chapter.
                        new ChapterRowBuilder()
                                .idNumbers(Integer.valueOf(chapterId).hashCode() + "NO".hashCode())
                                .chapterName(chapterList.get(i).getTitle())
                                .read(chapterViewModel.newChapterIds == null ? false : chapterViewModel.newChapterIds.contains(chapterId))
                                .chapterName(chapterList.get(i).name)
                                .rootClickListener(new ChapterRowClickListener(chapterId, this, controller))
                                .addTo(controller);
                    }
                    // The spacer is added only after a non-empty list.
                    new SpaceBetweenSectionModel().setLabel("NO-BREAK").addTo(controller);
                }
            } else {
                // Render sync item
                addSyncItem(controller, largeSpacing, "SYNC-NEW");
                addNewSection(controller);
            }
        } else {
            // Render sync item
            addSyncItem(controller, largeSpacing, "SYNC-LAST");
            // Non-favorite layout: the last-read card appears only when the view model holds a
            // recent manga.
            RecentManga manga = chapterViewModel.recentManga;
            if (manga != null) {
                new SectionHeaderBuilder()
                        .id("LAST-READ")
                        .chapterStatus(ChapterStatus.UP_NEXT)
                        .setTitle(getString(R.string.manga_info_chapter_last_read))
                        .addTo(controller);

                // Next page is current page plus one, capped at the page total when that total is
                // known; with 10 pages, page 9 gives 10 and page 10 also gives 10, while a total
                // of 0 leaves current+1 uncapped.
                int nextPage = manga.getCurrentPage() + 1 > chapterViewModel.numPages && chapterViewModel.numPages > 0 ? chapterViewModel.numPages : manga.getCurrentPage() + 1;
                // Elapsed seconds since the read time are passed for the human date; with a known
                // page total the text also shows the total, otherwise the legacy format shows only
                // the next page.
                String updateAt = chapterViewModel.numPages > 0 ?
                        getFormattedString(R.string.manga_info_block_chapter_bottom, DateTimeUtils.toHumanDate(getContext(), (System.currentTimeMillis() - manga.getReadTime()) / 1000), nextPage, chapterViewModel.numPages)
                        : getFormattedString(R.string.manga_info_block_chapter_bottom_legacy, DateTimeUtils.toHumanDate(getContext(), (System.currentTimeMillis() - manga.getReadTime()) / 1000), nextPage);

                // Putting the chapter id in the model id gives a different last-read chapter a new
                // model id.
                new ChapterInfoModel()
                        .stringId("LAST-READ" + manga.getChapId())
                        .chapterStatus(ChapterStatus.UP_NEXT)
                        .chapterName(manga.getChapName())
                        .updateAt(updateAt)
                        .rootClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.onReadClick(manga.getChapId());
                            }
                        })
                        .addTo(controller);

                new SubBottomBuilder()
                        .id("LAST-READ-SUB-BOTTOM")
                        .chapterStatus(ChapterStatus.UP_NEXT)
                        .addTo(controller);
                new SpaceBetweenSectionModel().setLabel("LAST-READ-BREAK").addTo(controller);
            }
            // With no new chapter ids the chapter list is shown as "up next"; otherwise the same
            // list is shown as new chapters.
            if (chapterViewModel.newChapterIds == null || chapterViewModel.newChapterIds.isEmpty()) {
                addReadSection(controller);
            } else {
                addNewSection(controller);
            }

        }
        // The "view all" button appears for non-favorites, or for favorites with more than 5
        // chapters; a favorite with 5 chapters gets none and one with 6 gets it.
        if (chapterViewModel.chapterCount > 5 || !parentViewModel.isFavorite.getValue()) {
            new ChapterCommonButtonModel()
                    .setIdText("LAST-INFO" + chapterViewModel.chapterCount)
                    .setTitle(getFormattedString(R.string.manga_info_chapter_view_all, chapterViewModel.chapterCount))
                    .setOnClickListener2(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.openChapterList();
                        }
                    })
                    .addTo(controller);
            new SpaceBetweenSectionModel().setLabel("LAST-INFO-MIDDLE").addTo(controller);
        }
        // The frequency footer needs a current manga whose source id is 71, that is not completed,
        // and whose frequency JSON is non-empty with a positive count.
        Manga manga = parentViewModel.currentManga;
        if (manga != null) {
            MangaSource source = manga.getSource();
            if (source != null && source.getId() == 71) {
                if (!manga.completed) {
                    String frequency = manga.getReleaseFrequency();
                    if (frequency != null && !"".equals(frequency)) {
                        FrequencyConfig frequencyConfig = gson.fromJson(frequency, FrequencyConfig.class);
                        int fre = frequencyConfig.count;
                        if (fre > 0) {
                            String time = "";
                            TimeRange timeRange = frequencyConfig.timeRange;
                            // A null time range, or one outside DAY, WEEK and MONTH, falls back to
                            // the daily wording.
                            if (timeRange != null) {
                                switch (timeRange) {
                                    case DAY:
                                        time = getFormattedString(R.string.chapter_block_frequency_day, fre);
                                        break;
                                    case WEEK:
                                        time = getFormattedString(R.string.chapter_block_frequency_week, fre);
                                        break;
                                    case MONTH:
                                        time = getFormattedString(R.string.chapter_block_frequency_month, fre);
                                        break;
                                    default:
                                        time = getFormattedString(R.string.chapter_block_frequency_day, fre);
                                }

                            } else {
                                time = getFormattedString(R.string.chapter_block_frequency_day, fre);
                            }
                            String bottom = getFormattedString(R.string.manga_info_all_chapter_bottom, time);
                            // The footer text is also stored on the parent view model, so other
                            // readers of that model see it.
                            parentViewModel.oid = bottom;
                            new InfoBottomBuilder()
                                    .id("LAST-INFO-BOTTOM")
                                    .text(bottom)
                                    .addTo(controller);
                            new SpaceBetweenSectionModel().setLabel("LAST-INFO-BREAK").addTo(controller);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a sync-status row for the current manga unless its status is COMPLETED; with no current
     * manga nothing is added.
     */
    private void addSyncItem(EpoxyController controller, int spacing, String prefix) {
        // Render sync item
        Manga manga = parentViewModel.currentManga;
        if (manga != null) {
            SyncStatus syncStatus = LocalChapterStore.getReadingHistorySyncManager().getSyncStatus(manga.getOid());
            if (syncStatus != SyncStatus.COMPLETED) {
                // An IN_PROGRESS status is hidden while the lazy manager can sync this manga and
                // the history manager does not yet report it completed; if either check fails, the
                // row is shown.
                if (syncStatus == SyncStatus.IN_PROGRESS) {
                    // Check sync start
                    LazyUserReadingHistorySyncManager lazySyncManager = LocalChapterStore.getLazyUserReadingHistorySyncManager();
                    boolean start = lazySyncManager.canSyncManga(manga.getOid());
                    boolean completed = LocalChapterStore.getReadingHistorySyncManager().isCompleted(manga.getOid());
                    if (start && !completed) {
                    } else {
                        new ChapterStatusBuilder()
                                .id(prefix + "" + syncStatus)
                                .mangaOid(manga.getOid())
                                .spacing(spacing)
                                .status(syncStatus)
                                .addTo(controller);
                    }
                } else {
                    new ChapterStatusBuilder()
                            .id(prefix + "" + syncStatus)
                            .mangaOid(manga.getOid())
                            .spacing(spacing)
                            .status(syncStatus)
                            .addTo(controller);
                }
            }
        }
    }

    /**
     * Adds the "up next" section: header, one non-new row per chapter, bottom cap and spacer, or
     * nothing when the chapter list is null or empty.
     */
    private void addReadSection(EpoxyController controller) {
        // Render Up Next list
        List<MangaChapter> chapterList = chapterViewModel.chapterList;
        if (chapterList == null || chapterList.isEmpty()) {
            // do nothing
        } else {

            new SectionHeaderBuilder()
                    .id("READ")
                    .chapterStatus(ChapterStatus.UP_NEXT)
                    .setTitle(getString(R.string.manga_info_chapter_up_next))
                    .addTo(controller);

            int ck = chapterList.size();
            for (int i = 0; i < ck; i++) {
                // The id is copied into a final local so each row's click listener opens its own
                // chapter.
                final int id = chapterList.get(i).getId();
                new ChapterRowBuilder()
                        .idNumbers(Integer.valueOf(id).hashCode() + "READ".hashCode())
                        .chapterStatus(ChapterStatus.UP_NEXT)
                        .isNew(false)
                        .chapterName(chapterList.get(i).name)
                        .chapterName(chapterList.get(i).getTitle())
                        .rootClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.onReadClick(id);
                            }
                        })
                        .addTo(controller);
            }
            new SubBottomBuilder()
                    .id("READ-SUB-BOTTOM")
                    .chapterStatus(ChapterStatus.UP_NEXT)
                    .addTo(controller);
            new SpaceBetweenSectionModel().setLabel("READ-BREAK").addTo(controller);
        }
    }

    /**
     * Adds the new-chapter section with the same structure as the up-next one, but rows are
     * flagged new and use the new-chapter status.
     */
    private void addNewSection(EpoxyController controller) {
        // Render New chapter list
        List<MangaChapter> chapterList = chapterViewModel.chapterList;
        if (chapterList == null || chapterList.isEmpty()) {
            // do nothing
        } else {
            // The count in the title is the size of the whole chapter list, not of the new-id set.
            new SectionHeaderBuilder()
                    .id("NEW")
                    .chapterStatus(ChapterStatus.NEW_CHAPTER)
                    .setTitle(getFormattedString(R.string.manga_info_chapter_new, chapterViewModel.chapterList == null ? 0 : chapterViewModel.chapterList.size()))
                    .addTo(controller);

            int ck = chapterList.size();
            for (int i = 0; i < ck; i++) {
                final int id = chapterList.get(i).getId();
                new ChapterRowBuilder()
                        .idNumbers(Integer.valueOf(id).hashCode() + "NEW".hashCode())
                        .chapterStatus(ChapterStatus.NEW_CHAPTER)
                        .isNew(true)
                        .chapterName(chapterList.get(i).name)
                        .chapterName(chapterList.get(i).getTitle())
                        .rootClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.onReadClick(id);
                            }
                        })
                        .addTo(controller);
            }
            new SubBottomBuilder()
                    .id("NEW-SUB-BOTTOM")
                    .chapterStatus(ChapterStatus.NEW_CHAPTER)
                    .addTo(controller);
            new SpaceBetweenSectionModel().setLabel("NEW-BREAK").addTo(controller);
        }
    }
}
