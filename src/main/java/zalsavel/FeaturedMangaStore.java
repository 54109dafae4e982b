/*
 * Declares read operations returning Flowable streams of SimilarMangaItem lists, SectionGroup
 * values or a Boolean, selected by category, chapter or item id, or by name.
 */
package zalsavel;

import java.util.LinkedHashMap;
import java.util.List;
import io.reactivex.Flowable;

public interface FeaturedMangaStore {
    Flowable<List<SimilarMangaItem>> fetchChapters(int categoryId);

    Flowable<SectionGroup> fetchByName(String name);

    Flowable<List<SimilarMangaItem>> fetchDownloadedChapters(int chapterId);

    Flowable<SectionGroup> fetchMangaDetail(int itemId, boolean refresh);

    Flowable<Boolean> hasChapter(int categoryId, int chapterId);

    Flowable<List<SimilarMangaItem>> fetchUnreadChapters(int categoryId);

    /**
     * The LinkedHashMap return type keeps the key order in which the implementation inserted the
     * groups, unlike a plain Map.
     */
    Flowable<LinkedHashMap<Integer, List<SimilarMangaItem>>> fetchChaptersGrouped(int categoryId, int limit);
}
