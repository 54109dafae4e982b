/*
 * Declares two ways to add a manga, from a Manga model or a string key; their tag list and synced
 * flag come in different orders.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.List;

public interface MangaLibraryWriter {
    void addManga(Manga item, List<String> tags, Boolean synced, List<Integer> favorites);

    void addMangaByKey(String key, Boolean synced, List<String> tags, List<Integer> categories);
}
