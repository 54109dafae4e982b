/*
 * Declares three write entry points for recent manga, two taking a list of any RecentManga subtype
 * and one taking a single item.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.List;

public interface RecentMangaWriter {
    void replaceRecentManga(List<? extends RecentManga> items);

    void insertRecentManga(RecentManga item);

    void appendRecentManga(List<? extends RecentManga> items);
}
