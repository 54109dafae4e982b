/*
 * Orders MangaDownloadInfo values by delegating to DownloadCacheServiceImpl.compareDownloadInfo,
 * keeping the ordering rule in one place.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.util.Comparator;

public final class DownloadInfoComparator implements Comparator<MangaDownloadInfo> {

    /**
     * The comparator holds no state, so this single shared instance can serve every sort.
     */
    public static final DownloadInfoComparator INSTANCE = new DownloadInfoComparator();

    @Override
    public int compare(MangaDownloadInfo lhs, MangaDownloadInfo rhs) {
        return DownloadCacheServiceImpl.compareDownloadInfo(lhs, rhs);
    }
}
