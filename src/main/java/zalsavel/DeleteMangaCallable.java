/*
 * Wraps the deletion of one manga, by its id, as a Callable that runs the repository's static
 * deleteManga only when call() is invoked.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class DeleteMangaCallable implements Callable {
  private final DownloadRepositoryImpl repository;
  private final int mangaId;

  public DeleteMangaCallable(DownloadRepositoryImpl repository, int mangaId) {
    this.repository = repository;
    this.mangaId = mangaId;
  }

  @Override
  public Object call() {
    return DownloadRepositoryImpl.deleteManga(repository, mangaId);
  }
}
