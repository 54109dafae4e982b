package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Captures the ids so the filtering runs only when call() is invoked.
 */
final class FilterMangaIdsCallable implements Callable {
  private final List mangaIds;

  public FilterMangaIdsCallable(List mangaIds) {
    this.mangaIds = mangaIds;
  }

  @Override
  public Object call() {
    return DownloadRepositoryImpl.filterManualMangaIds(mangaIds);
  }
}
