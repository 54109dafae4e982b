package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.util.List;
import java.util.Map;

/**
 * The device's library as sent to support with a data sync problem: favorites, recents, the
 * chapters read per title (by title oid) and the downloads.
 */
public final class BackupData {
    public List<FavoriteRecord> favorites;
    public List<RecentManga> recents;
    public Map<String, List<String>> history;
    public List<MangaDownloadInfo> downloads;
}
