/*
 * On call(), passes the captured list to the static DownloadRepositoryImpl.filterManualMangaIds
 * and returns its result.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class ManualMangaIdsCallable implements Callable {
  private final List list;

  public ManualMangaIdsCallable(List list) {
    this.list = list;
  }

  @Override
  public Object call() {
    return DownloadRepositoryImpl.filterManualMangaIds(list);
  }
}
