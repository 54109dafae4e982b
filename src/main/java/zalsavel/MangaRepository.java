/*
 * Contract for manga download data: sync and Wi-Fi switches, download lists as a whole or by
 * source, per-manga chapter, page and status lookups, and bulk deletion. Callers get each result
 * only through the returned Observable.
 */
package zalsavel;

import java.util.Collection;
import java.util.List;
import io.reactivex.Observable;

/**
 * Every operation returns its result wrapped in Observable rather than as a plain value.
 */
public interface MangaRepository {
  Observable<Boolean> setSyncEnabled(boolean enabled);

  Observable<Boolean> isSyncing();

  Observable<Boolean> setDownloadOnWifi(boolean enabled);

  Observable<List<List<MangaChapter>>> observeDownloadGroups();

  Observable<List<MangaDownloadItem>> observeAllMangas();

  Observable<List<MangaDownloadItem>> loadMangasBySource(String str);

  Observable<List<MangaDownloadItem>> observeMangasBySource(String str);

  /**
   * Like the other int-taking lookups, it identifies the manga by a single int.
   */
  Observable<Long> getLastReadTime(int i);

  Observable<Boolean> deleteMangas(Collection<Integer> collection);

  Observable<Boolean> hasDownloads();

  Observable<List<MangaChapter>> getDownloadItems(int i);

  Observable<List<MangaChapter>> getChapterList(int i);

  Observable<ChapterSizeResult> observeMangaDetail(int i);

  Observable<Boolean> isCompleted(int i);

  Observable<Boolean> isMangaHidden(int i);

  Observable<Boolean> setFavorite(int i, boolean favorite);

  Observable<List<Integer>> getPageIds(int i);

  Observable<List<Integer>> getChapterIds(int i);

  /**
   * Takes the same id and DownloadStatus pair that IdStatusCallable hands to
   * computeDownloadProgress, and yields a DownloadProgress.
   */
  Observable<DownloadProgress> updateDownloadStatus(int i, DownloadStatus downloadStatus);

  Observable<Boolean> isDownloadPaused(int i);
}
