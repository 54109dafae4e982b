package zalsavel;

import java.util.Collection;
import java.util.List;

/**
 * Every operation returns its result wrapped in caE rather than as a plain value.
 */
public interface MangaRepository {
  caE<Boolean> setSyncEnabled(boolean z);

  caE<Boolean> isSyncing();

  caE<Boolean> setDownloadOnWifi(boolean z);

  caE<List<List<MangaChapter>>> observeDownloadGroups();

  caE<List<MangaDownloadItem>> observeAllMangas();

  caE<List<MangaDownloadItem>> loadMangasBySource(String str);

  caE<List<MangaDownloadItem>> observeMangasBySource(String str);

  caE<Long> getLastReadTime(int i);

  /**
   * Takes a whole collection, so several mangas are deleted in one call.
   */
  caE<Boolean> deleteMangas(Collection<Integer> collection);

  caE<Boolean> hasDownloads();

  caE<List<MangaChapter>> getDownloadItems(int i);

  caE<List<MangaChapter>> getChapterList(int i);

  caE<MangaDetail> observeMangaDetail(int i);

  caE<Boolean> isCompleted(int i);

  caE<Boolean> isMangaHidden(int i);

  caE<Boolean> setFavorite(int i, boolean z);

  caE<List<Integer>> getPageIds(int i);

  caE<List<Integer>> getChapterIds(int i);

  caE<DownloadProgress> updateDownloadStatus(int i, DownloadStatus downloadStatus);

  caE<Boolean> isDownloadPaused(int i);
}
