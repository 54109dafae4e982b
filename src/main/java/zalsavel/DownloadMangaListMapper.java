/*
 * Function that casts its input to List and passes it, with the captured repository, to
 * DownloadRepositoryImpl.filterAndSortMangas, returning the outcome.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Function;

final class DownloadMangaListMapper implements Function {
  private final DownloadRepositoryImpl repository;

  public DownloadMangaListMapper(DownloadRepositoryImpl repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object t) {
    return DownloadRepositoryImpl.filterAndSortMangas(repository, (List) t);
  }
}
