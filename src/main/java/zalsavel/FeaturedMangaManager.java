package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Flowable;

/**
 * The featured lists of the JS screens: the sections of the For You feed ("popular this week",
 * "recommended"), the titles being read ("read right now") and, for the titles read last, the
 * titles like each of them.
 */
public final class FeaturedMangaManager {
    /** The feed the lists are read from (the For You tab's). */
    static final String FEED_NAME = "for_you";
    /** How many titles like a read one are given for it. */
    static final int RELATED_COUNT = 10;

    private final FeaturedMangaStore featuredStore;
    private final MangaDataStore mangaStore;
    private final RecentMangaDao recentStore;

    public FeaturedMangaManager(FeaturedMangaStore featuredStore, MangaDataStore mangaStore, RecentMangaDao recentStore) {
        this.featuredStore = featuredStore;
        this.mangaStore = mangaStore;
        this.recentStore = recentStore;
    }

    public Flowable<List<SimilarMangaItem>> getPopular(int sourceId) {
        return section("popular_this_week", sourceId);
    }

    /**
     * The titles the user is reading (of the source, or of any source when sourceId is 0), last
     * read first.
     */
    public Flowable<List<SimilarMangaItem>> getReadRightNow(final int sourceId) {
        return recentStore.getRecent(null, Integer.MAX_VALUE).map(recents -> {
            List<SimilarMangaItem> items = new ArrayList<>();
            for (RecentManga recent : recents) {
                Manga manga = mangaStore.getManga(recent.getMangaId());
                if (manga == null || (sourceId > 0 && recent.getSourceId() != sourceId)) {
                    continue;
                }
                items.add(new SimilarMangaItem(manga, recent.getSourceId()));
            }
            return items;
        });
    }

    public Flowable<List<SimilarMangaItem>> getRecommendations(int sourceId) {
        return section("recommendation", sourceId);
    }

    /**
     * For each of the last number titles read (of the source, or of any source when sourceId is
     * 0), the titles like it, by the read title's manga id, last read first.
     */
    public Flowable<LinkedHashMap<Integer, List<SimilarMangaItem>>> getBecauseYouRead(final int sourceId, final int number) {
        return recentStore.getRecent(null, Integer.MAX_VALUE).map(recents -> {
            LinkedHashMap<Integer, List<SimilarMangaItem>> related = new LinkedHashMap<>();
            for (RecentManga recent : recents) {
                if (related.size() >= number) {
                    break;
                }
                if (sourceId > 0 && recent.getSourceId() != sourceId) {
                    continue;
                }
                related.put(recent.getMangaId(), mangaStore.getSimilarMangas(recent.getMangaId(), RELATED_COUNT).blockingFirst());
            }
            return related;
        });
    }

    /**
     * The titles of the feed's section of that type; a feed without it gives an empty list. A
     * title stored here takes its source and author from the store, any other the given source.
     */
    private Flowable<List<SimilarMangaItem>> section(final String type, final int sourceId) {
        return featuredStore.fetchByName(FEED_NAME).map(group -> {
            List<SimilarMangaItem> items = new ArrayList<>();
            if (group.sections == null) {
                return items;
            }
            for (Section section : group.sections) {
                if (!type.equals(section.type) || section.items == null) {
                    continue;
                }
                List<SeriesItem> series = section.items.getDataList(SeriesItem[].class);
                if (series == null) {
                    continue;
                }
                for (SeriesItem seriesItem : series) {
                    SimilarMangaItem item = new SimilarMangaItem();
                    item.mangaId = seriesItem.mangaId;
                    item.name = seriesItem.title;
                    item.sourceId = sourceId;
                    Manga manga = mangaStore.getManga(seriesItem.mangaId);
                    if (manga != null) {
                        item.oid = manga.getOid();
                        item.author = manga.getAuthor();
                        item.completed = manga.completed;
                        item.totalChapters = manga.getTotalChapters();
                        if (manga.getSource() != null) {
                            item.sourceId = manga.getSource().getId();
                        }
                    }
                    items.add(item);
                }
            }
            return items;
        });
    }
}
